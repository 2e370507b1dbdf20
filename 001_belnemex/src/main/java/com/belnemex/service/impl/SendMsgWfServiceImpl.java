package com.belnemex.service.impl;

import com.belnemex.service.SendMsgWfService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 运营商2短信发送
 */
@Service
public class SendMsgWfServiceImpl extends GatewaySendMsg implements SendMsgWfService {

	@Value("${sendUrlWf}")
	private String sendUrl;

	@Value("${accountWf}")
	private String account;

	@Value("${passwordWf}")
	private String password;

	@Override
	public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
		return sendMessageBatch(sendUrl, account, password, mobileList, msg);
	}
}

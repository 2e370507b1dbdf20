package com.belnemex.service.impl;

import com.belnemex.service.SendMsgService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 运营商1短信发送
 */
@Service
public class SendMsgServiceImpl extends GatewaySendMsg implements SendMsgService {

	@Value("${sendUrlSms}")
	private String sendUrl;

	@Value("${accountSms}")
	private String account;

	@Value("${passwordSms}")
	private String password;

	@Override
	public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
		return sendMessageBatch(sendUrl, account, password, mobileList, msg);
	}
}

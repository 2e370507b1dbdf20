package com.belnemex.service.impl;

import com.belnemex.service.SendMsgQdService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 运营商7短信发送
 */
@Service
public class SendMsgQdServiceImpl extends GatewaySendMsg implements SendMsgQdService {

	@Value("${sendUrlQd}")
	private String sendUrl;

	@Value("${accountQd}")
	private String account;

	@Value("${passwordQd}")
	private String password;

	@Override
	public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
		return sendMessageBatch(sendUrl, account, password, mobileList, msg);
	}
}

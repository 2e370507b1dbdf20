package com.belnemex.service.impl;

import com.belnemex.service.SendMsgXzService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 运营商6短信发送
 */
@Service
public class SendMsgXzServiceImpl extends GatewaySendMsg implements SendMsgXzService {

	@Value("${sendUrlXz}")
	private String sendUrl;

	@Value("${accountXz}")
	private String account;

	@Value("${passwordXz}")
	private String password;

	@Override
	public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
		return sendMessageBatch(sendUrl, account, password, mobileList, msg);
	}
}

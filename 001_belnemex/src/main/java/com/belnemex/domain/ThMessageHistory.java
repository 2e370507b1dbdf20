/*
 * Serializable bean for one sent SMS record: the target number, message text, a string result
 * code, the send time as a Date, and the carrier.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 短信下发历史 */
public class ThMessageHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 接收号码 */
	private String sendSimNo;

	/** 短信内容 */
	private String sendMessage;

	/** 发送结果 1成功 0失败 */
	private String sendResult;

	/** 发送时间 */
	private Date sendTime;

	/** 运营商 */
	private String operators;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSendSimNo() {
		return sendSimNo;
	}

	public void setSendSimNo(String sendSimNo) {
		this.sendSimNo = sendSimNo;
	}

	public String getSendMessage() {
		return sendMessage;
	}

	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}

	/**
	 * The sendResult is a string code, so compare it as text, for example "1".equals(value),
	 * rather than as a number.
	 */
	public String getSendResult() {
		return sendResult;
	}

	public void setSendResult(String sendResult) {
		this.sendResult = sendResult;
	}

	/**
	 * The sendTime is a Date held by reference, so changing the returned value changes this
	 * record.
	 */
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}

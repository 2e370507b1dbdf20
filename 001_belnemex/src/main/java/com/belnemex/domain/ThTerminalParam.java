/*
 * Serializable bean for one record of parameters sent to a terminal. It holds the terminal and
 * vehicle numbers, a string type code for query or set, the parameters, the reply status, and the
 * send and reply times already formatted as strings.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 终端参数下发记录 */
public class ThTerminalParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 终端编号 */
	private String did;

	/** 车辆编号 */
	private String vehicleNumber;

	/** 类型 1查询 2设置 */
	private String type;

	/** 参数 */
	private String params;

	/** 应答结果 */
	private String replyStatus;

	/** 下发时间 */
	private String sendTimeStr;

	/** 应答时间 */
	private String receiveTimeStr;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	/**
	 * The type is a string code and must be compared as text.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}

	/**
	 * The times are kept as text, so sorting by them works only if every value uses one
	 * fixed-width format, such as the one DateUtil.stringToFormat produces.
	 */
	public String getSendTimeStr() {
		return sendTimeStr;
	}

	public void setSendTimeStr(String sendTimeStr) {
		this.sendTimeStr = sendTimeStr;
	}

	public String getReceiveTimeStr() {
		return receiveTimeStr;
	}

	public void setReceiveTimeStr(String receiveTimeStr) {
		this.receiveTimeStr = receiveTimeStr;
	}
}

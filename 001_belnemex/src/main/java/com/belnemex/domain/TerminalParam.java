/*
 * Serializable bean for a request to send parameters to one terminal. The params and paramsValue
 * fields are parallel comma-separated lists, so the third name pairs with the third value.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 终端参数下发请求 */
public class TerminalParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 终端编号 */
	private String did;

	/** 参数名,逗号分隔 */
	private String params;

	/** 参数值,逗号分隔,与参数名按位置对应 */
	private String paramsValue;

	/** 操作用户名 */
	private String userName;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	/**
	 * Callers must keep both lists the same length after splitting, because nothing here checks
	 * it.
	 */
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getParamsValue() {
		return paramsValue;
	}

	public void setParamsValue(String paramsValue) {
		this.paramsValue = paramsValue;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}

/*
 * Serializable bean for one operation-log row. ArchivesLogAspect fills every field: the ID from
 * UUIDGenerator, the type and module from the ArchivesLog annotation, the IP from the request's
 * remote address, and the time from the clock at the moment of logging.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 操作日志 */
public class LogInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 操作人ID */
	private String userId;

	/** 操作人用户名 */
	private String userName;

	/** 操作类型 */
	private String operationType;

	/** 操作模块 */
	private String operationModule;


	/** 操作IP */
	private String ip;

	/** 操作时间 */
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The userName is null when the aspect finds no user for the cookie's ID. The userId is null
	 * when the request carries no user cookie.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getOperationModule() {
		return operationModule;
	}

	public void setOperationModule(String operationModule) {
		this.operationModule = operationModule;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}

/*
 * Serializable bean for one forwarding target platform. It holds where to connect, the account,
 * password and access code to present, the source and target agreement types, its cache key, the
 * owning organization, an enable flag and timestamps. Every value is a String, including the port
 * and both times, so callers parse and validate them; nothing in this class checks format or
 * range.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 数据转发平台 */
public class Platform implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 平台名称 */
	private String name;

	/** 平台IP */
	private String ip;

	/** 平台端口 */
	private String port;

	/** 转发账号 */
	private String account;

	/** 转发密码 */
	private String password;

	/** 接入码 */
	private String accessCode;

	/** 协议类型 */
	private String agreement;

	/** 目标协议 */
	private String targetAgreement;

	/** 平台缓存键 */
	private String redisKey;

	/** 所属组织ID */
	private String orgId;

	/** 有效标志 1有效 0删除 */
	private String enableFlag;

	/** 创建时间 */
	private String createTime;

	/** 修改时间 */
	private String updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * The port is text, and callers convert it, for example with Integer.parseInt, so a
	 * non-numeric value fails there, not here.
	 */
	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * This bean holds and returns the password as plain text.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getTargetAgreement() {
		return targetAgreement;
	}

	public void setTargetAgreement(String targetAgreement) {
		this.targetAgreement = targetAgreement;
	}

	public String getRedisKey() {
		return redisKey;
	}

	public void setRedisKey(String redisKey) {
		this.redisKey = redisKey;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	/**
	 * The createTime and updateTime fields are strings, unlike the Date timestamps in Organization
	 * and Role, so their format is set by whoever fills them.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}

/*
 * Serializable bean for one channel: its number and name, the owning organization by both ID and
 * name, and Date timestamps.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 渠道 */
public class TbChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 渠道编号 */
	private String channelNumber;

	/** 渠道名称 */
	private String channelName;

	/** 所属组织ID */
	private String orgId;

	/** 所属组织名称 */
	private String orgName;

	/** 创建时间 */
	private Date createTime;

	/** 修改时间 */
	private Date updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The channelNumber is a String, so any leading zeros in it are kept.
	 */
	public String getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * The orgName is a separate value stored beside orgId, and setting one does not update the
	 * other.
	 */
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Both times are Dates held by reference, unlike the string times in Platform and
	 * PlatformVehicle.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}

/*
 * Serializable bean linking a vehicle to a forwarding platform by platformId and vehicleId.
 * Alongside the link it also holds the terminal number, VIN, vehicle number and organization name,
 * with a string enable flag and string timestamps.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 平台绑定车辆 */
public class PlatformVehicle implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 平台ID */
	private String platformId;

	/** 车辆ID */
	private String vehicleId;

	/** 终端编号 */
	private String did;

	/** 车辆VIN码 */
	private String vin;

	/** 车辆编号 */
	private String vehicleNumber;

	/** 所属组织名称 */
	private String orgName;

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

	/**
	 * The platformId and vehicleId are plain string IDs. This bean holds no Platform or vehicle
	 * object, so loading them is up to the caller.
	 */
	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The enableFlag is a string code and must be compared as text.
	 */
	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	/**
	 * Both timestamps are strings, so their format comes from whoever sets them.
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

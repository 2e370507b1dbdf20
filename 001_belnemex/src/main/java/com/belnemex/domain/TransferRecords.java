package com.belnemex.domain;

import java.io.Serializable;

/** 数据转发记录 */
public class TransferRecords implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 终端编号 */
	private String did;

	/** 车辆VIN码 */
	private String vin;

	/** 所属组织名称 */
	private String orgName;

	/** 平台ID */
	private String platformId;

	/** 平台名称 */
	private String platformName;

	/** 协议类型 */
	private String agreement;

	/** 转发时间 */
	private String transferTime;

	/** 转发状态 */
	private String transferStatus;

	/** CAN数据rowKey */
	private String rowKey;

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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getTransferTime() {
		return transferTime;
	}

	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public String getRowKey() {
		return rowKey;
	}

	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}
}

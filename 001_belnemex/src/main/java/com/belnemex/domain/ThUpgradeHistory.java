package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 远程升级记录 */
public class ThUpgradeHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 升级批次号 */
	private Long upgradeNo;

	/** 升级包ID */
	private String upgradeId;

	/** 终端编号 */
	private String did;

	/** 终端编号,逗号分隔(仅请求参数) */
	private String dids;

	/** 车辆编号 */
	private String vehicleNumber;

	/** 升级包版本号 */
	private String version;

	/** 升级包文件名 */
	private String fileName;

	/** 升级包下载地址 */
	private String url;

	/** 是否充电升级 */
	private String chargeUpgrade;

	/** 重试次数 */
	private Integer retryCount;

	/** 升级结果 */
	private String upgradeResult;

	/** 升级时间 */
	private Date upgradeTime;

	/** 创建人 */
	private String createBy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getUpgradeNo() {
		return upgradeNo;
	}

	public void setUpgradeNo(Long upgradeNo) {
		this.upgradeNo = upgradeNo;
	}

	public String getUpgradeId() {
		return upgradeId;
	}

	public void setUpgradeId(String upgradeId) {
		this.upgradeId = upgradeId;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getDids() {
		return dids;
	}

	public void setDids(String dids) {
		this.dids = dids;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getChargeUpgrade() {
		return chargeUpgrade;
	}

	public void setChargeUpgrade(String chargeUpgrade) {
		this.chargeUpgrade = chargeUpgrade;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}

	public String getUpgradeResult() {
		return upgradeResult;
	}

	public void setUpgradeResult(String upgradeResult) {
		this.upgradeResult = upgradeResult;
	}

	public Date getUpgradeTime() {
		return upgradeTime;
	}

	public void setUpgradeTime(Date upgradeTime) {
		this.upgradeTime = upgradeTime;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
}

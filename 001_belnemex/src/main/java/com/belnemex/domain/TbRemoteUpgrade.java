/*
 * Serializable bean describing one upgrade package: its version, file name and size, the protocol
 * type it targets with an optional model, a download URL, and who created it and when.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 远程升级包 */
public class TbRemoteUpgrade implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 版本号 */
	private String version;

	/** 文件名 */
	private String fileName;

	/** 文件大小 */
	private Long fileSize;

	/** 协议类型 */
	private String protocolType;

	/** 车型,协议类型为1时有效 */
	private String model;

	/** 下载地址 */
	private String url;

	/** 创建人 */
	private String createBy;

	/** 创建时间 */
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	/**
	 * The fileSize is a boxed Long, so it can hold sizes beyond the int range and may be null.
	 */
	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	/**
	 * This class stores the model whatever the protocolType is, and checks no pairing between
	 * them.
	 */
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The createBy field is a plain string, not a User reference.
	 */
	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}

/*
 * Serializable bean for one organization record. It links to its parent directly by parentId and
 * also through idPath, and carries a soft-delete flag and timestamps. It only holds values and
 * checks none of them.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 组织机构 */
public class Organization implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 上级组织ID */
	private String parentId;

	/** 组织名称 */
	private String name;

	/** 组织ID路径 */
	private String idPath;

	/** 组织级别 */
	private Integer orgLevel;

	/** 有效标志 1有效 0删除 */
	private String enableFlag;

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdPath() {
		return idPath;
	}

	public void setIdPath(String idPath) {
		this.idPath = idPath;
	}

	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}

	/**
	 * The enableFlag is a String, so its codes must be compared as text, for example with equals,
	 * not as numbers.
	 */
	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	/**
	 * The times are java.util.Date objects held by reference, so changing a returned Date changes
	 * this record.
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

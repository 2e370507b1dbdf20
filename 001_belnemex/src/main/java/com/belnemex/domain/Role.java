/*
 * Serializable bean for one role owned by an organization. It carries descriptive fields, its
 * granted permission IDs packed into one comma-separated string, a string enable flag and Date
 * timestamps. RolePermission models role-to-permission links as one row per pair instead.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 角色 */
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 角色名称 */
	private String roleName;

	/** 角色类型 */
	private String roleType;

	/** 角色来源 */
	private String roleSource;

	/** 所属组织ID */
	private String orgId;

	/** 描述 */
	private String remark;

	/** 权限ID,逗号分隔 */
	private String permissionIds;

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

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getRoleSource() {
		return roleSource;
	}

	public void setRoleSource(String roleSource) {
		this.roleSource = roleSource;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The permissionIds value is one string that callers split on commas. An empty or null value
	 * gives no IDs, and duplicates are not removed here.
	 */
	public String getPermissionIds() {
		return permissionIds;
	}

	public void setPermissionIds(String permissionIds) {
		this.permissionIds = permissionIds;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this role.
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

/*
 * Serializable bean for one role-to-permission link row, pairing sysRoleId with sysPermissionId
 * under its own ID and a creation time. This class does not enforce that each pair is unique.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.Date;

/** 角色权限关系 */
public class RolePermission implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 角色ID */
	private String sysRoleId;

	/** 权限ID */
	private String sysPermissionId;

	/** 创建时间 */
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysRoleId() {
		return sysRoleId;
	}

	public void setSysRoleId(String sysRoleId) {
		this.sysRoleId = sysRoleId;
	}

	public String getSysPermissionId() {
		return sysPermissionId;
	}

	public void setSysPermissionId(String sysPermissionId) {
		this.sysPermissionId = sysPermissionId;
	}

	/**
	 * The createTime is a Date held by reference, so changes made through the getter alter this
	 * record.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}

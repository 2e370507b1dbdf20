/*
 * Serializable bean for one permission resource in a tree linked by parentId, with a URL and a
 * sort number. The isChecked field carries a role's assignment state as a string alongside the
 * resource data.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 权限资源 */
public class Permission implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 上级权限ID,顶级为-1 */
	private String parentId;

	/** 权限名称 */
	private String name;

	/** 资源地址 */
	private String url;

	/** 排序号 */
	private Integer sortNum;

	/** 角色是否已分配该权限 */
	private String isChecked;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The sortNum is a boxed Integer, so it may be null and needs a null check before unboxing.
	 */
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}
}

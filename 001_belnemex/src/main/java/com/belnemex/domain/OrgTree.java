/*
 * Serializable bean for one organization tree node. It links to its parent by parentId and can
 * also hold a nested children list, so a tree can be sent flat or nested.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.List;

/** 组织树节点 */
public class OrgTree implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 组织ID */
	private String id;

	/** 上级组织ID */
	private String parentId;

	/** 组织名称 */
	private String name;

	/** 组织级别 */
	private Integer orgLevel;

	/** 是否父节点 */
	private Boolean isParent;

	/** 是否展开 */
	private Boolean open;

	/** 子节点 */
	private List<OrgTree> children;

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

	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}

	/**
	 * The flags are boxed Booleans, so null means unset, which is distinct from false.
	 */
	public Boolean getIsParent() {
		return isParent;
	}

	public void setIsParent(Boolean isParent) {
		this.isParent = isParent;
	}

	public Boolean getOpen() {
		return open;
	}

	public void setOpen(Boolean open) {
		this.open = open;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this node's children.
	 */
	public List<OrgTree> getChildren() {
		return children;
	}

	public void setChildren(List<OrgTree> children) {
		this.children = children;
	}
}

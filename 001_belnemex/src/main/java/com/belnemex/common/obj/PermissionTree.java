/*
 * Holds one node of a permission tree as a serializable bean. Each node names its parent by ID and
 * can also hold its children directly, so a tree can be passed either flat or nested. The expand,
 * checked and has-children flags are kept as strings rather than booleans, and nothing here ties
 * childrenList to isChildrenList.
 */
package com.belnemex.common.obj;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描 述：权限树节点
 */
public class PermissionTree implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 节点ID */
	private String nodeId;

	/** 父节点ID */
	private String parentId;

	/** 名称 */
	private String text;

	/** 是否展开 */
	private String isexpand;

	/** 是否选中 */
	private String ischecked;

	/** 是否有子节点 */
	private String isChildrenList;

	/** 子节点 */
	private List<PermissionTree> childrenList;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIsexpand() {
		return isexpand;
	}

	public void setIsexpand(String isexpand) {
		this.isexpand = isexpand;
	}

	public String getIschecked() {
		return ischecked;
	}

	public void setIschecked(String ischecked) {
		this.ischecked = ischecked;
	}

	public String getIsChildrenList() {
		return isChildrenList;
	}

	public void setIsChildrenList(String isChildrenList) {
		this.isChildrenList = isChildrenList;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this node's children.
	 */
	public List<PermissionTree> getChildrenList() {
		return childrenList;
	}

	public void setChildrenList(List<PermissionTree> childrenList) {
		this.childrenList = childrenList;
	}
}

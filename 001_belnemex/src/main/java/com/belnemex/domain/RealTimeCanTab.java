/*
 * Serializable bean for one node of a display tree of CAN data. It holds a label, a group number
 * kept as a string in type, a value, and nested children.
 */
package com.belnemex.domain;

import java.io.Serializable;
import java.util.List;

/** CAN数据展示节点 */
public class RealTimeCanTab implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 名称 */
	private String text;

	/** 分组序号 */
	private String type;

	/** 值 */
	private String value;

	/** 子节点 */
	private List<RealTimeCanTab> children;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns the stored list itself, which stays null until it is set.
	 */
	public List<RealTimeCanTab> getChildren() {
		return children;
	}

	public void setChildren(List<RealTimeCanTab> children) {
		this.children = children;
	}
}

/*
 * Serializable bean for one dictionary entry. The code names the dictionary type, and within that
 * type each entry pairs a name with a value, ordered by sortNum.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 通用字典 */
public class SysGeneralCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 字典类型编码 */
	private String code;

	/** 名称 */
	private String name;

	/** 值 */
	private String value;

	/** 排序号 */
	private Integer sortNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * The sortNum is boxed and may be null, so sorting on it needs a null check.
	 */
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
}

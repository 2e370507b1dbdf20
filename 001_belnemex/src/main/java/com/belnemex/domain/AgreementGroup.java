/*
 * Serializable bean for one named, numbered group of CAN fields within an agreement. The fieldName
 * holds all of the group's field names in one comma-separated string, so callers split it
 * themselves.
 */
package com.belnemex.domain;

import java.io.Serializable;

/** 协议CAN分组 */
public class AgreementGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 协议ID */
	private String agreementId;

	/** 分组名称 */
	private String groupName;

	/** 分组序号 */
	private Integer groupSn;

	/** 分组包含的CAN字段,逗号分隔 */
	private String fieldName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAgreementId() {
		return agreementId;
	}

	public void setAgreementId(String agreementId) {
		this.agreementId = agreementId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * The groupSn is a boxed Integer, so it may be null and needs a check before unboxing.
	 */
	public Integer getGroupSn() {
		return groupSn;
	}

	public void setGroupSn(Integer groupSn) {
		this.groupSn = groupSn;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}

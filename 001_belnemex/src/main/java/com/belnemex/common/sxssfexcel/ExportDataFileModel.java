/*
 * Bean for one export column: the field name, the column title, the code type and date format,
 * plus flags for converting codes and times.
 */
package com.belnemex.common.sxssfexcel;

/**
 * <p>
 * 描 述：导出列配置(exportdatafile.xml 的一个子节点)
 */
public class ExportDataFileModel {

	/** 字段名(JSON键) */
	private String fieldName;

	/** 列标题 */
	private String fieldValue;

	/** 通用代码类型 */
	private String generalCode;

	/** 日期格式 */
	private String dateFormat;

	/** 是否转换代码 */
	private boolean convert;

	/** 是否转换时间 */
	private boolean convertTime;

	/**
	 * The fieldName is the key looked up in each exported JSON record. The fieldValue is the
	 * column title text, not a data value.
	 */
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public void setGeneralCode(String generalCode) {
		this.generalCode = generalCode;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setConvert(boolean convert) {
		this.convert = convert;
	}

	public void setConvertTime(boolean convertTime) {
		this.convertTime = convertTime;
	}
}

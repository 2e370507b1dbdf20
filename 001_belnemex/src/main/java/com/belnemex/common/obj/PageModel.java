/*
 * Holds one response for a page-style query: the payload in data and data2, the total and filtered
 * record counts, a status flag with its message, and four row keys marking the edges of the next
 * and previous pages. It has no logic of its own; each getter returns what its setter stored, so
 * unset fields read as null and unset counts read as 0.
 */
package com.belnemex.common.obj;

import java.io.Serializable;

/**
 * <p>
 * 描 述：基础实体类
 */

public class PageModel implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable across rebuilds as long as this
     * value and the field layout stay compatible.
     */
    private static final long serialVersionUID = 2687762455246088620L;	
    
    /** 返回的数据 */
    private Object data;
    
    /** 数据条数 */
    private int recordsTotal;
    
    /** 过滤总数 */
    private int recordsFiltered;
    
    /** 操作标志位 */
	private String flag;
	
	/** 操作结果信息 */
	private String resultMsg;
			
	/** 其他的数据 */
	private Object data2;
	
	/** 下一页的第一行的rowKey */
	private String nextPageFirstRowKey;
	
	/** 下一页的最后一行的rowKey */
	private String nextPageLastRowKey;
	
	/** 上一页的第一行的rowKey */
	private String prePageFirstRowKey;
	
	/** 上一页的最后一行的rowKey */
	private String prePageLastRowKey;  
	
	/**
	 * The payload is untyped; callers cast it back to whatever type they stored.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getRecordsTotal() {
		return recordsTotal;
	}

	public void setRecordsTotal(int recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public int getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(int recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public Object getData2() {
		return data2;
	}

	public void setData2(Object data2) {
		this.data2 = data2;
	}

	/**
	 * The four row-key accessors only carry values set elsewhere; nothing here computes or checks
	 * them.
	 */
	public String getNextPageFirstRowKey() {
		return nextPageFirstRowKey;
	}

	public void setNextPageFirstRowKey(String nextPageFirstRowKey) {
		this.nextPageFirstRowKey = nextPageFirstRowKey;
	}

	public String getNextPageLastRowKey() {
		return nextPageLastRowKey;
	}

	public void setNextPageLastRowKey(String nextPageLastRowKey) {
		this.nextPageLastRowKey = nextPageLastRowKey;
	}
	
	public String getPrePageFirstRowKey() {
		return prePageFirstRowKey;
	}

	public void setPrePageFirstRowKey(String prePageFirstRowKey) {
		this.prePageFirstRowKey = prePageFirstRowKey;
	}

	public String getPrePageLastRowKey() {
		return prePageLastRowKey;
	}

	public void setPrePageLastRowKey(String prePageLastRowKey) {
		this.prePageLastRowKey = prePageLastRowKey;
	}
	
}

/*
 * Carries a query's paging window and its three kinds of filter condition as a serializable bean.
 * It only stores what callers set, and every field stays null until it is set.
 */
package com.belnemex.common.obj;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>
 * 描 述：查询参数实体类：分页(limit, offset)，相等条件，模糊条件，集合条件
 */
public class ParamModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 每页条数 */
	private Integer limit;

	/** 起始行 */
	private Integer offset;

	/** 相等条件 */
	private Map<String, String> equalMap;

	/** 模糊条件 */
	private Map<String, String> likeMap;

	/** 集合条件 */
	private Map<String, Object> inMap;

	/**
	 * Limit and offset are boxed, so null means no paging value was supplied and needs a check
	 * before unboxing.
	 */
	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Map<String, String> getEqualMap() {
		return equalMap;
	}

	public void setEqualMap(Map<String, String> equalMap) {
		this.equalMap = equalMap;
	}

	public Map<String, String> getLikeMap() {
		return likeMap;
	}

	public void setLikeMap(Map<String, String> likeMap) {
		this.likeMap = likeMap;
	}

	/**
	 * Values in inMap are Objects, unlike the string-only equal and like maps.
	 */
	public Map<String, Object> getInMap() {
		return inMap;
	}

	public void setInMap(Map<String, Object> inMap) {
		this.inMap = inMap;
	}
}

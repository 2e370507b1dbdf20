/*
 * Splits an in-memory list into fixed-size pages numbered from 1 and copies each requested slice
 * into a new list.
 */
package com.belnemex.common.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描 述：内存分页，页码从1开始
 */
public class PageResultModel<T> {

	/** 全部数据 */
	private List<T> list;

	/** 每页条数 */
	private int pageRecorders;

	public PageResultModel(List<T> list, int pageRecorders) {
		this.list = list;
		this.pageRecorders = pageRecorders;
	}

	/**
	 * 第page页的数据；超出范围时为空列表
	 */
	public List<T> getObjects(int page) {
		// For example, page 3 at 10 per page gives from = 20, so a 25-item list yields items 20 to
		// 24.
		int from = (page - 1) * pageRecorders;
		if (page < 1 || from >= list.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(list.subList(from, Math.min(from + pageRecorders, list.size())));
	}
}

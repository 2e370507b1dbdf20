/*
 * Orders OrgTree nodes by name using case-sensitive String.compareTo. A null name throws
 * NullPointerException.
 */
package com.belnemex.common.util;

import com.belnemex.domain.OrgTree;

import java.util.Comparator;

/**
 * 自定义排序规划类
 * 
 */
public class StringComparator implements Comparator<OrgTree> {

	@Override
	public int compare(OrgTree r1, OrgTree r2) {
		String p1 = r1.getName();
		String p2 = r2.getName();
		return p1.compareTo(p2);
	}

}

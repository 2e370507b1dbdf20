/*
 * Declares permission reads: a list filtered by a Permission example and two tree lists keyed by
 * role id, one of them returned as an ArrayList.
 */
package com.belnemex.mapper;

import com.belnemex.domain.Permission;

import java.util.ArrayList;
import java.util.List;

public interface PermissionMapper {

    List<Permission> queryPermissionList(Permission permission);

    /**
     * 获取Permission的树状列表
     */
    List<Permission> queryPermissionTreeList(String roleId);

    /**
     * 根据角色id获取列表用于权限分配
     */
    ArrayList<Permission> queryPermissionTreeListByEdit(String roleId);

}

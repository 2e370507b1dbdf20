package com.belnemex.service;

import com.belnemex.common.obj.PermissionTree;
import com.belnemex.domain.Permission;

import java.util.List;

public interface PermissionService {

    /**
     * 展示权限树
     *
     * @param sysRoleId
     * @return
     */
    public List<PermissionTree> queryPermissionTree(String sysRoleId);

    /**
     * 编辑时展示权限树
     *
     * @param sysRoleId
     * @return
     */
    public List<PermissionTree> queryPermissionTreeByEdit(String sysRoleId);

    /**
     * 获取登录用户权限资源列表
     *
     * @param sysRoleId
     * @return
     */
    List<Permission> queryPermissionByLogin(String sysRoleId);

}

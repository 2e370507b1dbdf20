package com.belnemex.mapper;

import com.belnemex.domain.RolePermission;

import java.util.List;

/**
 * 角色权限中间表Mapper
 */
public interface RolePermissionMapper {
    /**
     * 批量添加中间表实体
     *
     * @param list [id,RoleId,permissionId]
     * @return
     */
    int insertRolePermissionBatch(List<RolePermission> list);

    /**
     * 通过角色id删除关联表关系
     *
     * @param roleId
     * @return
     */
    int deleteByRoleId(String roleId);
}

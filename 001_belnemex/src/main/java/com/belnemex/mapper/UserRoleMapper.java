package com.belnemex.mapper;

import com.belnemex.domain.UserRole;

/**
 * 用户角色dao
 */
public interface UserRoleMapper {

    /**
     * 新增用户角色关系
     *
     * @param userRole 入参
     * @return int
     */
    int insertUserRole(UserRole userRole);

    /**
     * 根据用户id删除用户角色对应关系
     *
     * @param id
     * @return int
     */
    int deleteByUserRoleId(String id);

    /**
     * 删除用户
     *
     * @param id
     * @return
     */
    int deleteByUserId(String id);

    /**
     * 统计关联表数量
     * 用来判断删除用户的时候是否有关联信息
     *
     * @param id
     * @return
     */
    int countUserRole(String id);
}

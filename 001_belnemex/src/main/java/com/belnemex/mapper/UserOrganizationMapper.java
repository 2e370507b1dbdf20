package com.belnemex.mapper;

import com.belnemex.domain.UserOrganization;

/**
 * 用户机构dao
 */
public interface UserOrganizationMapper {
    /**
     * 新增用户机构关系
     *
     * @param userOrganization 入参
     * @return int
     */
    int insertUserOrg(UserOrganization userOrganization);

    /**
     * 根据用户id删除用户机构对应关系
     *
     * @param userId
     * @return int
     */
    int deleteByUserId(String userId);


    /**
     * 根据机构id批量删除用户关系dao层
     *
     * @param oids
     * @return int
     */
    int deleteByOrgId(String oids);
}

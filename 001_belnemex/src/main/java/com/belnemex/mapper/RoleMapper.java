/*
 * Declares role persistence: insert, updatetRole and delete take a Role, paging pairs with
 * queryCount over one ParamModel, and queryRoleList reads roles by idPath.
 */
package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.Role;

import java.util.List;

public interface RoleMapper {
    int insertRole(Role role);

    int updatetRole(Role role);

    int deleteRole(Role role);

    List<Role> queryListForPage(ParamModel paramModel);

    int queryCount(ParamModel paramModel);

    Role queryRole(String id);

    int countRoleIsExis(Role role);

    List<Role> queryRoleList(String idPath);

}

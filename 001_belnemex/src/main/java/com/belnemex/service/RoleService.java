/*
 * Declares role operations: paged listing, add, update and delete returning PageModel results,
 * lookup by id, and listing by an id path.
 */
package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.Role;

import java.util.List;

public interface RoleService {

    PageModel queryRoleListForPage(ParamModel paramModel);

    PageModel insertRole(Role role);

    PageModel updateRole(Role role);

    PageModel deleteRole(Role role);

    Role queryRole(String id);

    List<Role> queryRoleList(String idPath);

}

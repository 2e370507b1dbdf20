/*
 * Declares user account operations: add, update, delete, paged listing, lookup by id, enabling or
 * revoking an account, and changing or resetting passwords, with all but the lookup returning a
 * PageModel.
 */
package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.User;

public interface UserService {

    PageModel insertUser(User user);

    PageModel updateUser(User user);

    PageModel deleteUser(User user);

    PageModel queryUserListForPage(ParamModel paramModel);

    User queryUser(String id);

    PageModel startOrRevokeUser(User user);

    PageModel updateUserPassword(User user);

    PageModel resetPassword(User user);

}

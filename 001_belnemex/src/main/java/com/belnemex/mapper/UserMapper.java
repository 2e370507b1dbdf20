/*
 * Declares user persistence: insert and update, paging paired with queryCount on one ParamModel,
 * lookup by id, and queryUserLogin reading a list by ParamModel.
 */
package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.User;

import java.util.List;

public interface UserMapper {

    int insertUser(User user);

    int updateUser(User user);

    List<User> queryListForPage(ParamModel paramModel);

    int queryCount(ParamModel paramModel);

    User queryUser(String id);

    int countUserIsExis(User user);

    List<User> queryUserLogin(ParamModel paramModel);

    int queryCountByPass(User user);

}

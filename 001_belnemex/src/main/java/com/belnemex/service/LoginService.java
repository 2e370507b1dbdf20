/*
 * Declares the login check, which takes a ParamModel of request parameters and returns a
 * PageModel.
 */
package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;

public interface LoginService {

    /**
     * 登录业务接口
     * @param paramModel
     * @return
     */
    public PageModel queryUserLogin(ParamModel paramModel);

}

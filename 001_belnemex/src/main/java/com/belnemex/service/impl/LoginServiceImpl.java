/*
 * Checks a login attempt. The user mapper fetches the accounts that match the request, the
 * submitted password is hashed and compared with the stored one, and the account state is checked
 * before the user is handed back. Each failure returns early with only a result message set, while
 * success sets both the user as data and the success flag.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.domain.User;
import com.belnemex.mapper.UserMapper;
import com.belnemex.service.LoginService;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.shiro.crypto.hash.Md5Hash;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginServiceImpl implements LoginService {

    private static Log logger = LogFactory.getLog(LoginServiceImpl.class);

    @Autowired
    private UserMapper userMapper;

    @Override
    public PageModel queryUserLogin(ParamModel paramModel) {
        PageModel pageModel = new PageModel();
        Map<String, String> equalMap = paramModel.getEqualMap();
        try {
            // Zero rows and more than one row are reported with different messages; only a single
            // match goes on to the password check.
            List<User> rows = userMapper.queryUserLogin(paramModel);
            if (null == rows || 0 == rows.size()) {
            	  pageModel.setResultMsg(Constant.EXIST);
            	 return pageModel;
            } else if(1 < rows.size()) {
            	 pageModel.setResultMsg(Constant.EXISTS);
            	 return pageModel;
            }else{
                User user = rows.get(0);
                // The salt is the Base64 of an MD5 of the user name followed by the plain
                // password, so user name admin with password 123 hashes admin123; the password is
                // then MD5-hashed with that salt over two iterations.
                String salt = new Md5Hash(user.getUserName() + equalMap.get("password")).toBase64();
                String md5Password = new Md5Hash(equalMap.get("password"), salt, 2).toString();
                if (!user.getPassword().equals(md5Password)) {
                	pageModel.setResultMsg(Constant.PASSWORD);
                	return pageModel;                    
                }else if("0".equalsIgnoreCase(user.getUserStatus())){
                	pageModel.setResultMsg(Constant.LOGOUT);
                	return pageModel; 
                }else if(user.getUserType() == 2){
                	pageModel.setResultMsg(Constant.NO_AUTH);
                	return pageModel;
                }else if(null==user.getRoleId() || "".equals(user.getRoleId())) {
                	pageModel.setResultMsg(Constant.NO_AUTH);
                	return pageModel;
                }else {
                	pageModel.setData(user);
                	pageModel.setFlag(Constant.MESSAGE_SUCCESS);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so the caller gets the PageModel without data or a
            // success flag.
            logger.error(e.fillInStackTrace());
        }
        return pageModel;
    }
}

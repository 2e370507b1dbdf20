/*
 * Handles login requests: LoginService checks the credentials and returns a PageModel. On a
 * success flag, the returned User is cached in Redis under its ID plus SYS_MARKING_PREFIX_UML with
 * an expiry of 7200, and cookies holding the user ID and organization ID are added to the
 * response. The COOKIE_USERID cookie is what ArchivesLogAspect later reads to identify the
 * operator. A cache failure is logged but still lets the cookies and the result go out.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.User;
import com.belnemex.redis.core.RedisDaoSupport;
import com.belnemex.service.LoginService;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import sunyu.toolkit.core.JsonKit;

/**
 * 登录
 */
@RequestMapping("/login")
@Controller
public class LoginController extends BaseController {

	private static Log logger = LogFactory.getLog(LoginController.class);

	@Autowired
	private LoginService loginService;

	@Autowired
	protected RedisDaoSupport writeJedisDao;

	/**
	 * 用户登录：成功时缓存用户(OperatorInfoUtil读取)并写入用户和机构的cookie
	 *
	 * @param paramModel equalMap: userName, password
	 * @return PageModel
	 */
	@RequestMapping("/userLogin")
	@ResponseBody
	public PageModel userLogin(@RequestBody ParamModel paramModel, HttpServletResponse response) {
		PageModel result = loginService.queryUserLogin(paramModel);
		// Any non-success result is returned unchanged, with no cache entry and no cookies.
		if (Constant.MESSAGE_SUCCESS.equals(result.getFlag())) {
			User user = (User) result.getData();
			try {
				String key = user.getId() + Constant.SYS_MARKING_PREFIX_UML;
				writeJedisDao.setCacheValue(key, JsonKit.toJson(user));
				writeJedisDao.setExpireTime(key, 7200);
			} catch (Exception e) {
				logger.error("缓存登录用户 LoginController.userLogin" + e.getMessage());
			}
			// Both cookies get path "/" so the browser sends them on every path of the
			// application.
			Cookie userCookie = new Cookie(Constant.COOKIE_USERID, user.getId());
			Cookie orgCookie = new Cookie(Constant.COOKIE_ORGID, user.getOrgId());
			userCookie.setPath("/");
			orgCookie.setPath("/");
			response.addCookie(userCookie);
			response.addCookie(orgCookie);
		}
		return result;
	}
}

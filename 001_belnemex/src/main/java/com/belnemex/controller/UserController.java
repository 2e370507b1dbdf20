/*
 * Serves the /user endpoints for listing, adding, editing, deleting, enabling or revoking users
 * and for changing or resetting their passwords, each through one call into UserService. Every
 * write handler binds a User from request parameters and is marked with @ArchivesLog, giving an
 * operation type and the module userManage. Each write handler answers with getJsonResult over the
 * service's result message, or with errJsonResult if anything throws. The paging handler and
 * queryUser return objects directly as the response body and fall back to an empty PageModel or
 * User on error, so an error reaches the caller as an empty result.
 */
package com.belnemex.controller;

import com.belnemex.aop.ArchivesLog;
import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.User;
import com.belnemex.service.UserService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户管理操作类
 */
@RequestMapping("/user")
@Controller
public class UserController extends BaseController {
	private static Log logger = LogFactory.getLog(UserController.class);
	@Autowired
	private UserService userService;

	/**
	 * 分页查询用户
	 *
	 * @param aoDatas 入参 包含分页信息 page pageSize aoCondition
	 * @return PageModel
	 */
	@RequestMapping("/queryUserListForPage")
	@ResponseBody
	public PageModel queryUserListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		// Kept as the reply when getPageParam or the service throws; in that case the error is
		// logged with only the exception message.
		PageModel result = new PageModel();
		try {
			// 获取分页参
			ParamModel paramModel = getPageParam(aoDatas);
			result = userService.queryUserListForPage(paramModel);
		} catch (Exception e) {
			logger.error("查询用户分页列表 UserController.queryUserListForPage" + e.getMessage());
		}
		return result;
	}

	/**
	 * 添加用户
	 *
	 * @param user 前台传过来的实体
	 * @return
	 */
	@RequestMapping(value = "/insert", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "add", operationModule = "userManage")
	@ResponseBody
	public String insertUser(User user) {
		// Declared without a value; both the try branch and the catch branch assign it, so it is
		// always set before the return.
		String message;
		try {
			PageModel result = userService.insertUser(user);
			// The response is declared as text/html, although its content is built by
			// getJsonResult from the service's result message.
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("添加用户 UserController.insertUser" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}


	/**
	 * 修改用户
	 *
	 * @param user 前台传过来的实体
	 * @return
	 */
	@RequestMapping(value = "/update", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "edit", operationModule = "userManage")
	@ResponseBody
	public String editUser(User user) {
		String message;
		try {
			PageModel result = userService.updateUser(user);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("修改用户 UserController.updateUser" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 删除用户
	 *
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/delete", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "delete", operationModule = "userManage")
	@ResponseBody
	public String deleteUser(User user) {
		String message;
		try {
			PageModel result = userService.deleteUser(user);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("删除用户 UserController.deleteUser" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 查询某个用户
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryUser")
	@ResponseBody
	public User queryUser(HttpServletRequest request) {
		User user = new User();
		try {
			// The id comes straight from the request parameter; if it is absent, getParameter
			// returns null and that null is passed to the service unchanged. If the service
			// throws, the empty User created above is returned.
			user = userService.queryUser(request.getParameter("id"));
		} catch (Exception e) {
			logger.error("查询用户详情 UserController.queryUser" + e.getMessage());
		}
		return user;
	}

	/**
	 * 启用吊销用户
	 *
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/startOrRevokeUser", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "startOrRevoke", operationModule = "userManage")
	@ResponseBody
	public String startOrRevokeUser(User user) {
		String message;
		try {
			// Enabling and revoking share one endpoint and one service call, so which action
			// happens depends on the bound User, not on this handler.
			PageModel result = userService.startOrRevokeUser(user);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("启用、吊销用户 UserController.startOrRevokeUser" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}


	/**
	 * 修改用户密码
	 *
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/updatePassword", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "editPassword", operationModule = "userManage")
	@ResponseBody
	public String editUserPassword(User user) {
		String message;
		try {
			// Password change follows the same pattern as insert, differing only in the service
			// method and the @ArchivesLog operation type; reset below does the same.
			PageModel result = userService.updateUserPassword(user);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("修改用户密码 UserController.updateUserPassword" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}


	/**
	 * 重置用户密码
	 *
	 * @param user
	 * @return
	 */
	@RequestMapping(value = "/resetPassword", produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "reset", operationModule = "userManage")
	@ResponseBody
	public String resetPassword(User user) {
		String message;
		try {
			PageModel result = userService.resetPassword(user);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("账号重置密码 UserController.resetPassword" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

}

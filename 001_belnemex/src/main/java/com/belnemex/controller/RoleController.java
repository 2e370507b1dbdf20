/*
 * Exposes role management over HTTP and passes each request straight to RoleService: paged listing
 * through getPageParam, insert, update and delete of a Role bound from request parameters, and
 * lookups by id or idPath. Write handlers wrap the service's result message with getJsonResult and
 * fall back to errJsonResult on any exception. Read handlers fall back to an empty PageModel, Role
 * or list. Failures are logged with the exception message only, without a stack trace.
 */
package com.belnemex.controller;

import com.belnemex.aop.ArchivesLog;
import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.Role;
import com.belnemex.service.RoleService;

import java.util.ArrayList;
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

@Controller
@RequestMapping("/role")
public class RoleController extends BaseController {
    
	private static Log logger = LogFactory.getLog(RoleController.class);
	
	@Autowired
	private RoleService roleService;
	
	@RequestMapping("/queryRoleListForPage")
	@ResponseBody
	public PageModel queryRoleListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas){
		// An empty page is returned when parameter parsing or the query throws.
		PageModel result = new PageModel();
		try {
			ParamModel paramModel = getPageParam(aoDatas);
			result = roleService.queryRoleListForPage(paramModel);	
		} catch (Exception e) {
			logger.error("查询角色分页列表 RoleController.queryRoleListForPage" + e.getMessage());
		}
		return result;
	}
	
    /**
	 * 添加角色
	 * @param role
	 * @return
	 */
    @ArchivesLog(operationType = "add", operationModule = "roleManage")
	@RequestMapping(value="/insert",produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String insertRole(Role role){
		String message ="";
		try {
			// The role is bound from form fields, and the service's result message becomes the
			// JSON reply; the ArchivesLog annotation tags the call as an add in roleManage.
			PageModel result = roleService.insertRole(role);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("添加角色 RoleController.insertRole" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}
	
	
	 /**
	 * 编辑角色
	 * @param role
	 * @return
	 */
	@RequestMapping(value="/update",produces = "text/html;charset=UTF-8")
    @ArchivesLog(operationType = "edit", operationModule = "roleManage")
    @ResponseBody
	public String editRole(Role role){	
		String message ="";
		try {
			// Update and delete follow the same flow as insert, with their own ArchivesLog
			// operation types, edit and delete.
			PageModel result = roleService.updateRole(role);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("修改角色 RoleController.updateRole" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}
	
	/**
	 * 删除角色
	 * @param role
	 * @return
	 */
	@RequestMapping(value="/delete",produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "delete", operationModule = "roleManage")
	@ResponseBody
	public String deleteRole(Role role){	
		String message ="";
		try {
			PageModel result = roleService.deleteRole(role);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("删除角色 RoleController.deleteRole" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}
	/**
	 * @Description: 查询角色详情  
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryRole")
	@ResponseBody
	public Role queryRole(HttpServletRequest request){	
		Role role = new Role();
		try {
			// A failed lookup returns the blank Role created above instead of null.
			role = roleService.queryRole(request.getParameter("id"));
		} catch (Exception e) {
			logger.error("查询角色详情 RoleController.queryRole"+e.getMessage());
		}
		return role;
	}
	@RequestMapping("/queryRoleList")
	@ResponseBody
	public List<Role> queryRoleList(HttpServletRequest request){
	    List<Role> roleList = new ArrayList<>();
		try {
			// Roles are filtered by the idPath parameter, not by an id; a failure returns an empty
			// list.
			roleList = roleService.queryRoleList(request.getParameter("idPath"));
		} catch (Exception e) {
			logger.error("根据组织id查询角色列表 RoleController.queryRoleList"+e.getMessage());
		}
		return roleList;
	}

	
}

/*
 * Serves permission data under /permission, all keyed by the sysRoleId request parameter: the tree
 * of permissions assigned to a role, the tree with that role's permissions selected for editing,
 * and the flat permission list used after login. Each handler passes the raw parameter to
 * PermissionService and, on any exception, logs only the message and returns the empty list it
 * created.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.PermissionTree;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.Permission;
import com.belnemex.service.PermissionService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限控制器
 */
@RequestMapping("/permission")
@Controller
public class PermissionController extends BaseController {

  private static Log logger = LogFactory.getLog(PermissionController.class);

  @Autowired
  private PermissionService permissionService;

  /**
   * 查询角色已分配的权限树
   *
   * @param request
   * @return
   */
  @RequestMapping("/queryPermissionTree")
  @ResponseBody
  public List<PermissionTree> queryPermissionTree(HttpServletRequest request) {
    // A missing sysRoleId arrives as null and is passed to the service unchanged.
    List<PermissionTree> treeList = new ArrayList<>();
    try {
      // 当前角色所分配的权限
      treeList = permissionService.queryPermissionTree(request.getParameter("sysRoleId"));
    } catch (Exception e) {
      logger.error("查看角色已分配的权限树 PermissionController.queryPermissionTree" + e.getMessage());
    }
    return treeList;
  }

  /**
   * 查询树节点及选中
   *
   * @param request
   * @return
   */
  @RequestMapping("/queryPermissionTreeByEdit")
  @ResponseBody
  public List<PermissionTree> queryPermissionTreeByEdit(HttpServletRequest request) {
    // Differs from queryPermissionTree only in the service method called; the parameter and the
    // empty-list fallback are the same.
    List<PermissionTree> treeList = new ArrayList<>();
    try {
      // 当前角色所分配的权限
      treeList = permissionService.queryPermissionTreeByEdit(request.getParameter("sysRoleId"));
    } catch (Exception e) {
      logger.error("初始化权限树同时选中已关联的权限 PermissionController.queryPermissionTreeByEdit" + e.getMessage());
    }
    return treeList;
  }

  /**
   * 登录后根据角色id查询权限
   *
   * @param request
   * @return
   */
  @RequestMapping("/queryPermissionByLogin")
  @ResponseBody
  public List<Permission> queryPermissionByLogin(HttpServletRequest request) {
    // Returns Permission records rather than PermissionTree nodes, with the same empty-list
    // fallback.
    List<Permission> list = new ArrayList<>();
    try {
      // 当前角色所分配的权限
      list = permissionService.queryPermissionByLogin(request.getParameter("sysRoleId"));
    } catch (Exception e) {
      logger.error("登录后根据角色id查询权限 PermissionController.queryPermissionByLogin" + e.getMessage());
    }
    return list;
  }


}

/*
 * Serves organization tree data under /orgTree: initOrgTree builds a tree from an orgId parameter,
 * queryAsynchronousTree returns a list of nodes for an id parameter, and querySynchronizedOrgTree
 * builds a tree from a ParamModel JSON body. Each handler delegates to OrganizationTreeService
 * and, when the service throws, logs only the message and returns the empty OrgTree or list it
 * created first.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.OrgTree;
import com.belnemex.service.OrganizationTreeService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 组织树
 */
@RequestMapping("/orgTree")
@Controller
public class OrganizationTreeController extends BaseController {
  private static Log logger = LogFactory.getLog(OrganizationTreeController.class);

  @Autowired
  private OrganizationTreeService organizationTreeService;

  /**
   * 初始化组织树(异步树)
   *
   * @param request
   * @return
   */
  @RequestMapping("/initOrgTree")
  @ResponseBody
  public OrgTree initOrgTree(HttpServletRequest request) {
    OrgTree orgTree = new OrgTree();
    try {
      // A missing orgId parameter arrives as null and is passed to the service unchanged.
      orgTree = organizationTreeService.initAsynchronousTree(request.getParameter("orgId"));
    } catch (Exception e) {
      logger.error("初始化组织树(异步树) OrganizationTreeController.initAsynchronousTree" + e.getMessage());

    }
    return orgTree;
  }

  /**
   * 异步查询组织树
   *
   * @param request
   * @return
   */
  @RequestMapping("/queryAsynchronousTree")
  @ResponseBody
  public List<OrgTree> queryAsynchronousTree(HttpServletRequest request) {
    List<OrgTree> treeList = new ArrayList<>();
    try {
      // This reads the id parameter rather than orgId.
      treeList = organizationTreeService.queryAsynchronousTree(request.getParameter("id"));
    } catch (Exception e) {
      logger.error("异步查询组织 OrganizationTreeController.queryAsynchronousTree" + e.getMessage());
    }
    return treeList;
  }

  /**
   * 根据组织名称模糊查询组织树
   *
   * @param paramModel
   * @return
   */
  @RequestMapping("/querySynchronizedOrgTree")
  @ResponseBody
  public OrgTree querySynchronizedOrgTree(@RequestBody ParamModel paramModel) {
    OrgTree orgTree = new OrgTree();
    try {
      // The body is read directly as a ParamModel JSON object, unlike the channel list, so
      // getPageParam's name/value array handling is not applied here.
      orgTree = organizationTreeService.querySynchronizedOrgTree(paramModel);
    } catch (Exception e) {
      logger.error("根据组织名称模糊查询组织树 OrganizationTreeController.querySynchronizedOrgTree" + e.getMessage());
    }
    return orgTree;
  }
}

/*
 * Exposes /organization/queryOrgList, which binds an Organization from request parameters as the
 * query filter, passes it to OrganizationService.queryAll and returns the resulting list as JSON.
 */
package com.belnemex.controller;

import com.belnemex.common.web.BaseController;
import com.belnemex.domain.Organization;
import com.belnemex.service.OrganizationService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 组织机构
 */
@RequestMapping("/organization")
@Controller
public class OrganizationController extends BaseController {
  private static Log logger = LogFactory.getLog(OrganizationController.class);

  @Autowired
  private OrganizationService organizationService;

  /**
   * 查询所有组织列表
   *
   * @return
   */
  @RequestMapping("/queryOrgList")
  @ResponseBody
  public List<Organization> queryOrganizationList(Organization organization) {
    // On any exception only the message is logged, without the stack trace, and this empty list is
    // returned.
    List<Organization> headList = new ArrayList<>();
    try {
      headList = organizationService.queryAll(organization);
    } catch (Exception e) {
      logger.error("查询所有机构 OrganizationController.queryOrganizationList" + e.getMessage());
    }
    return headList;
  }
}

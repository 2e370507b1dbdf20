/*
 * Serves channel endpoints under /channel: a paged channel list built from a name/value array
 * request body, channel insertion from request parameters, and the second-level (enterprise root)
 * nodes under an orgId. Each handler delegates to ChannelService and, on any exception, logs it
 * with its stack trace and returns a fallback value instead of letting the error propagate.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.TbChannel;
import com.belnemex.service.ChannelService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/channel")
@Controller
public class ChannelController extends BaseController {
  private static Logger logger = LoggerFactory.getLogger(ChannelController.class);

  @Autowired
  private ChannelService channelService;

  /**
   * 查询渠道信息分页列表
   *
   * @param aoDatas
   * @return
   */
  @RequestMapping("/queryChannelListForPage")
  @ResponseBody
  public PageModel queryChannelListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
    // The body is optional, so a missing body or one lacking the paging entries makes getPageParam
    // throw; the caught exception leaves this empty PageModel as the response.
    PageModel result = new PageModel();
    try {
      ParamModel paramModel = this.getPageParam(aoDatas);
      result = channelService.queryChannelListForPage(paramModel);
    } catch (Exception e) {
      logger.error("查询渠道信息分页列表:{}", e.getMessage(), e);
    }
    return result;
  }

  @RequestMapping(value = "/insert", produces = "text/html;charset=UTF-8")
  @ResponseBody
  public String insertChannel(TbChannel tbChannel) {
    String message = "";
    try {
      PageModel result = channelService.insertChannel(tbChannel);
      message = getJsonResult(result.getResultMsg());
    } catch (Exception e) {
      logger.error("添加渠道失败:{}", e.getMessage(), e);
      // A failed insert answers with the fixed failure message rather than the exception text.
      message = this.errJsonResult();
    }
    return message;
  }

  /**
   * 查询第二级节点(企业根)
   *
   * @param request
   * @return
   */
  @RequestMapping("/queryOrgRoot")
  @ResponseBody
  public List<TbChannel> queryOrgRoot(HttpServletRequest request) {
    List<TbChannel> list = new ArrayList<>();
    try {
      // A missing orgId parameter arrives as null and is passed to the service unchanged.
      list = channelService.queryOrgRoot(request.getParameter("orgId"));
    } catch (Exception e) {
      logger.error("查询组织机构树下第二级节点(企业根):{}", e.getMessage(), e);
    }
    return list;
  }
}

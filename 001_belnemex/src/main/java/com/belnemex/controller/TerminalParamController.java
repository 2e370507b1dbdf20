/*
 * Exposes HTTP endpoints under /terminalParam that page through vehicles, send query and set
 * commands for a vehicle's terminal parameters, and page through the history of those settings.
 * Each handler passes its input to TerminalParamService and turns any exception into a logged
 * error plus a fallback reply, so no exception leaves the controller. The two paging handlers take
 * an optional JSON list body, build a ParamModel with the inherited getPageParam and return the
 * service's PageModel as JSON. The two command handlers bind TerminalParam from request parameters
 * and return a JSON string built from the service's result message.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.TerminalParam;
import com.belnemex.service.TerminalParamService;
import com.belnemex.service.impl.TerminalParamServiceImpl;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 终端参数设置
 */

@RequestMapping("/terminalParam")
@Controller
public class TerminalParamController extends BaseController {
	private static Logger logger = LoggerFactory.getLogger(TerminalParamServiceImpl.class);

	@Autowired
	private TerminalParamService terminalParamService;

	/**
	 * 终端参数查询、设置-分页查询当前登录用户绑定车辆列表
	 *
	 * @param aoDatas 入参 包含分页信息 page pageSize aoCondition
	 *                PageModel
	 */
	@RequestMapping("/queryVehicleListForPage")
	@ResponseBody
	public PageModel queryVehicleListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		// Starts as an empty PageModel, and that empty page is what the caller gets back if
		// getPageParam or the service throws.
		PageModel result = new PageModel();
		try {
			// 获取分页参
			ParamModel paramModel = getPageParam(aoDatas);
			result = terminalParamService.queryVehicleListForPage(paramModel);
		} catch (Exception e) {
			logger.error("查询终端设置车辆分页列表:{}",e.getMessage(),e);
		}
		return result;
	}




	/**
	 * 查询车辆终端参数
	 *
	 * @param terminalParam
	 * @return
	 */
	@RequestMapping(value = "/queryTerminalParam", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public String queryTerminalParam(TerminalParam terminalParam) {
		String message = "";
		try {
			PageModel result = terminalParamService.queryTerminalParam(terminalParam);
			// Only the result message of the service's PageModel reaches the client, wrapped by
			// getJsonResult; any exception swaps in errJsonResult instead.
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("下发终端参数查询指令失败:{}",e.getMessage(),e);
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 设置车辆终端参数
	 *
	 * @param terminalParam
	 * @return
	 */
	@RequestMapping(value = "/setTerminalParam", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public String setTerminalParam(TerminalParam terminalParam) {
		String message = "";
		try {
			PageModel result = terminalParamService.setTerminalParam(terminalParam);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("下发终端参数设置指令失败:{}",e.getMessage(),e);
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 终端参数设置历史
	 *
	 * @param aoDatas 入参 包含分页信息 page pageSize aoCondition
	 *                PageModel
	 */
	@RequestMapping("/queryTerminalParamHistory")
	@ResponseBody
	public PageModel queryTerminalParamHistory(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		PageModel result = new PageModel();
		try {
			// 获取分页参
			ParamModel paramModel = getPageParam(aoDatas);
			result = terminalParamService.queryTerminalParamHistory(paramModel);
		}catch (Exception e){
			logger.error("查询终端参数设置历史记录:{}",e.getMessage(),e);
			// On failure the empty PageModel gets its data set to 0 before it is returned, whereas
			// queryVehicleListForPage returns its empty page untouched.
			result.setData(0);
		}
		return result;
	}

}

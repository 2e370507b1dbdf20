/*
 * Sends one SMS text to a comma-separated list of mobile numbers through one of seven provider
 * services chosen by the operator code. It then records the per-number results with
 * ThMessageHistoryService and converts them into the reply map with the inherited getResultMap.
 * The send, the history insert and the conversion run in that order inside one try, so any
 * exception leaves the reply map empty.
 */
package com.belnemex.controller;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.web.BaseController;
import com.belnemex.service.SendMsgAhService;
import com.belnemex.service.SendMsgBjService;
import com.belnemex.service.SendMsgHbService;
import com.belnemex.service.SendMsgQdService;
import com.belnemex.service.SendMsgService;
import com.belnemex.service.SendMsgWfService;
import com.belnemex.service.SendMsgXzService;
import com.belnemex.service.ThMessageHistoryService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sendMsg")
public class SendMsgController extends BaseController {

	private Logger logger = Logger.getLogger(SendMsgController.class);

	@Autowired
	private SendMsgService sendMsgService;
	@Autowired
	private SendMsgWfService sendMsgWfService;
	@Autowired
	private SendMsgHbService sendMsgHbService;
	@Autowired
	private SendMsgBjService sendMsgBjService;
	@Autowired
	private SendMsgAhService sendMsgAhService;
	@Autowired
	private SendMsgXzService sendMsgXzService;
	@Autowired
	private SendMsgQdService sendMsgQdService; 
	@Autowired
	private ThMessageHistoryService thMessageHistoryService;

	/**
	 * 发送短信(电话号码隔开)
	 * 
	 * @param paramModel
	 * @return
	 */
	@RequestMapping("/sendMsg")
	@ResponseBody
	public Map<String, Object> SendMsg(@RequestBody ParamModel paramModel) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String mobiles = paramModel.getEqualMap().get("mobiles");
			String content = paramModel.getEqualMap().get("content");
			String operator = paramModel.getEqualMap().get("operator");
			// The value a,b gives a two-element fixed-size list; a missing mobiles entry throws
			// here and the reply stays empty.
			List<String> mobileList = Arrays.asList(mobiles.split(","));
			// For an operator code other than 1 to 7, no branch matches, so this empty map is what
			// gets recorded and converted.
			Map<String,String> sendMap = new HashMap<String,String>();
			//按照运营商发短信
			if("1".equals(operator)){
			   sendMap = sendMsgService.sendMessageBatch(mobileList, content);
			}else if("2".equals(operator)){
			   sendMap = sendMsgWfService.sendMessageBatch(mobileList, content);	
			}else if("3".equals(operator)){
			   sendMap = sendMsgHbService.sendMessageBatch(mobileList, content);
			}else if("4".equals(operator)){
			   sendMap = sendMsgBjService.sendMessageBatch(mobileList, content);
			}else if("5".equals(operator)){
			   sendMap = sendMsgAhService.sendMessageBatch(mobileList, content);
			}else if("6".equals(operator)){
			   sendMap = sendMsgXzService.sendMessageBatch(mobileList, content);
			}else if("7".equals(operator)){
				sendMap = sendMsgQdService.sendMessageBatch(mobileList, content);
		    }
			//记录短信发送结果
			thMessageHistoryService.insertHistoryBatch(sendMap, content, operator);
			// getResultMap fills resultMap from the per-number results only after the history has
			// been written.
			getResultMap(resultMap, sendMap);
		} catch (Exception e) {
			logger.error("下发短信失败"+e.getMessage());
		}
		return resultMap;
	}
}

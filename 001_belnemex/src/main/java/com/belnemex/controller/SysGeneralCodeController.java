/*
 * Returns the system dictionary data as a UTF-8 text response produced by SysGeneralCodeService.
 */
package com.belnemex.controller;

import com.belnemex.common.web.BaseController;
import com.belnemex.domain.Organization;
import com.belnemex.service.SysGeneralCodeService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 字典数据
 */
@Controller
@RequestMapping("/generalCode")
public class SysGeneralCodeController extends BaseController {
    
	private static Log logger = LogFactory.getLog(SysGeneralCodeController.class);
	
	@Autowired
	private SysGeneralCodeService sysGeneralCodeService;
	/**
	 * 查询字典数据
	 * @param organization
	 * @return
	 */
	@RequestMapping(value="/queryGeneralCode",produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String querySysGeneralCodeByCode(Organization organization){	
	    String result ="";
		try {
			// The service is called with no arguments, so the bound Organization has no effect on
			// the result; an exception is logged with its message and leaves the reply as an empty
			// string.
			result = sysGeneralCodeService.querySysGeneralCodeByCode();
		} catch (Exception e) {
			logger.error("字典数据信息查询 SysGeneralCodeController.querySysGeneralCodeByCode"+e.getMessage());
		}
		return result;
	}
	

}

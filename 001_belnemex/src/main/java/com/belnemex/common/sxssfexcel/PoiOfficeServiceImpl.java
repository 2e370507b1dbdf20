/*
 * Wraps ExportDataFile.exportFile so a controller gets a PageModel status instead of an exception.
 */
package com.belnemex.common.sxssfexcel;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.util.Constant;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 描    述：POI导出数据服务类实现,导出excel的服务类，在需要excel导出的controller直接使用该服务即可
 */

@Service
public class PoiOfficeServiceImpl implements PoiOfficeService {

	private static Log logger = LogFactory.getLog(PoiOfficeServiceImpl.class);
	
	/**
	 * Only flag and resultMsg are set; the file name that exportFile returns is dropped, and on
	 * success the workbook has already gone to the response.
	 */
	@Override
	public PageModel exportFileExcel(String exportKey, String result, String sheetName,HttpServletResponse response) {
		PageModel pageModel = new PageModel();
		
		// exportFile logs and throws its errors, so a failed export reaches the "fail" branch.
		try {
			ExportDataFile.getInstance().exportFile(exportKey, result, sheetName,response);
			pageModel.setFlag(Constant.MESSAGE_SUCCESS);
			pageModel.setResultMsg(Constant.MES_SUCCESS_OPERATE);
		} catch (Exception e) {
			pageModel.setFlag(Constant.MESSAGE_FAILURE);
			pageModel.setResultMsg(Constant.MES_FAIL_OPERATE);
			// The caught exception wraps the real cause, so getMessage here gives the cause's
			// toString; no stack trace is logged.
			logger.error("导出excel出错，导出类型【"+exportKey+"】" + e.getMessage());
		}
		
		return pageModel;
	}

}

package com.belnemex.common.sxssfexcel;

import com.belnemex.common.obj.PageModel;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 描    述：POI导出数据服务类
 */
public interface PoiOfficeService {
	/**
	 * 导出到excel文件
	 * @param exportKey 导出的key用于映射配置文件的
	 * @param result 查询出来的结果集
	 * @param sheetName 标题名称
	 * @param response 写出文件的响应
	 * @return 操作结果
	 */
	public PageModel exportFileExcel(String exportKey, String result, String sheetName,HttpServletResponse response);
}

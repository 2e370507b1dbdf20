/*
 * Builds a one-sheet xlsx from a JSON array of row objects and streams it to the HTTP response as
 * a download. In exportFile the column layout is looked up by key in Cache.exportDataMap, which
 * ReadConfigXML fills on first use; exportFileForCan takes the layout from its caller. Each column
 * model gives the header text for row 0 and the JSON field read for every later row. Both methods
 * keep the same order: ensure the cache, build header and data rows, set response headers, write
 * the workbook, then dispose its temporary files.
 */
package com.belnemex.common.sxssfexcel;

import com.belnemex.common.util.Cache;

import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 描 述：导出excel
 */

@Component
public class ExportDataFile {
	
	private static Log logger = LogFactory.getLog(ExportDataFile.class);

	/**
	 * Eager singleton; the constructor is private, so callers such as PoiOfficeServiceImpl go
	 * through getInstance.
	 */
	private static ExportDataFile instance = new ExportDataFile();

	private ExportDataFile(){
		
	}

	public static ExportDataFile getInstance() {
		return instance;
	}
	
    /**
     * 导出excel
     * @param exportKey 导出的key用于映射配置文件的
     * @param result 查询出来的结果集
     * @param sheetName 标题名称
     * @param response 写出文件的响应
     * @return 导出的文件名
     */
	public String exportFile(String exportKey,String result,String sheetName, HttpServletResponse response) {
		// Any failure is logged and thrown, so the caller reports it.
		String pathStr="";
		getExportCache();
		// SXSSF keeps a window of recent rows in memory and spills older rows to temporary files,
		// which the finally block removes.
		SXSSFWorkbook wb = new SXSSFWorkbook();
		try {
			SXSSFSheet sheet = wb.createSheet(sheetName);
			
			// An unknown exportKey yields null here, which fails on size() below.
			List<ExportDataFileModel>  columnKeyTitle=Cache.exportDataMap.get(exportKey);
			Cell cell = null;
			SXSSFRow headerRow = sheet.createRow(0);
			for (int i = 0; i < columnKeyTitle.size(); i++) {
				// Width is in 1/256 of a character: 20 * 228 = 4560, about 17.8 characters per
				// column.
				sheet.setColumnWidth(i, 20 * 228);
				ExportDataFileModel title = columnKeyTitle.get(i);
				
				if (title != null && !"".equals(title)) {
					// 创建列
					cell = headerRow.createCell(i);
					// 设置值表头
					cell.setCellType(Cell.CELL_TYPE_STRING);
					cell.setCellValue(title.getFieldValue());
					
				} else {
					logger.error("参数不合法");
				}
				
			}
			// Row 0 is the header, so array element i goes to row i + 1; a null result gives a
			// header-only file.
			int index = 1;
			if(result!=null){
				JSONArray objArr = JSONArray.fromObject(result);
				for (int i = 0; i < objArr.size(); i++) {
					SXSSFRow dataRow = sheet.createRow(index);
					index += 1;
					JSONObject rowObject = JSONObject.fromObject(objArr.get(i));
					for (int c = 0; c < columnKeyTitle.size(); c++) {
						cell = dataRow.createCell( c);
						cell.setCellType(Cell.CELL_TYPE_STRING);
						ExportDataFileModel title = columnKeyTitle.get(c);
						// Values are written as text in the configured column order, whatever
						// order or type the JSON holds.
						cell.setCellValue(rowObject.getString(title.getFieldName()));
					}
				}
			}
			
			String fileName=System.currentTimeMillis()+"";
			pathStr=fileName+".xlsx";
			// Headers are set before the stream is opened and written, since they cannot change
			// once the body starts going out.
			setRespone(response, pathStr);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.flush();
			out.close();
			wb.close();
            
		} catch (Exception e) {
			logger.error("导出出错" + e);
			throw new RuntimeException(e);
		} finally {
			// 删除临时文件
			wb.dispose();
		}
		return pathStr;
	}
	
	/**
     * 导出excel
     * @param columnKeyTitle 导出的列配置
     * @param result 查询出来的结果集
     * @param sheetName 标题名称
     * @param response 写出文件的响应
     * @return 导出的文件名
     */
	public String exportFileForCan(List<ExportDataFileModel>  columnKeyTitle,String result,String sheetName, HttpServletResponse response) {
		String pathStr="";
		// Refills the shared cache when it is empty, as exportFile does, although the columns here
		// come from the argument.
		getExportCache();
		SXSSFWorkbook wb = new SXSSFWorkbook();
		try {
			SXSSFSheet sheet = wb.createSheet(sheetName);
			
			
			Cell cell = null;
			SXSSFRow headerRow = sheet.createRow(0);
			for (int i = 0; i < columnKeyTitle.size(); i++) {
				sheet.setColumnWidth(i, 20 * 228);
				ExportDataFileModel title = columnKeyTitle.get(i);
				
				if (title != null && !"".equals(title)) {
					// 创建列
					cell = headerRow.createCell(i);
					// 设置值表头
					cell.setCellType(Cell.CELL_TYPE_STRING);
					cell.setCellValue(title.getFieldValue());
					
				} else {
					logger.error("参数不合法");
				}
				
			}
			int index = 1;
			if(result!=null){
				JSONArray objArr = JSONArray.fromObject(result);
				for (int i = 0; i < objArr.size(); i++) {
					SXSSFRow dataRow = sheet.createRow(index);
					index += 1;
					JSONObject rowObject = JSONObject.fromObject(objArr.get(i));
					for (int c = 0; c < columnKeyTitle.size(); c++) {
						cell = dataRow.createCell( c);
						cell.setCellType(Cell.CELL_TYPE_STRING);
						ExportDataFileModel title = columnKeyTitle.get(c);
						// A row missing a field gets an empty cell here, where exportFile reads
						// the field directly.
						cell.setCellValue(rowObject.containsKey(title.getFieldName())?rowObject.getString(title.getFieldName()):"");
					}
				}
			}
			
			String fileName=System.currentTimeMillis()+"";
			pathStr=fileName+".xlsx";
			setRespone(response, pathStr);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.flush();
			out.close();
			wb.close();
            
		} catch (Exception e) {
			logger.error("导出出错" + e);
			throw new RuntimeException(e);
		} finally {
			// 删除临时文件
			wb.dispose();
		}
		return pathStr;
	} 
	
	
    private void setRespone(HttpServletResponse response,String pathStr){
    	response.setContentType("application/vnd.ms-excel,charset=utf-8");
		// This second call replaces the first content type, so the response goes out as
		// application/octet-stream.
		response.setContentType("application/octet-stream");
		response.addHeader("content-disposition", "attachment;filename=" + pathStr);
    }
	private void getExportCache(){
		// Reads the XML only while the cache is empty; once any layout is stored, later edits to
		// the file are not picked up.
		if(Cache.exportDataMap.size()<1){
			ReadConfigXML.getXMLData();
		}
	}
}

/*
 * Serves the remote firmware-upgrade screens over HTTP: each handler turns request data into
 * arguments for RemoteUpgradeService, calls it, and returns either the service result or a JSON
 * message built by the inherited getJsonResult and errJsonResult helpers. The paged list endpoints
 * share one pattern: getPageParam converts the posted aoDatas list into a ParamModel, and an empty
 * PageModel is the fallback when anything throws. Upgrade packages are stored on the file server
 * through FTPUtils before their record is inserted. Vehicle DIDs can be imported from an xlsx
 * sheet, and upgrade history is exported through PoiOfficeService.
 */
package com.belnemex.controller;

import com.belnemex.aop.ArchivesLog;
import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.sxssfexcel.PoiOfficeService;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.FTPUtils;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.TbRemoteUpgrade;
import com.belnemex.domain.ThUpgradeHistory;
import com.belnemex.domain.Vehicle;
import com.belnemex.service.RemoteUpgradeService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/upgrade")
public class RemoteUpgradeController extends BaseController {

	private static Logger logger = LoggerFactory.getLogger(RemoteUpgradeController.class);

	@Autowired
	private RemoteUpgradeService remoteUpgradeService;
	@Autowired
	private PoiOfficeService poiOfficeService;
	
	@RequestMapping("/queryUpgradeListForPage")
	@ResponseBody
	public PageModel queryUpgradeListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas){
		// Starts as an empty page so that a failure in parameter parsing or in the query still
		// returns a body rather than null.
		PageModel result = new PageModel();
		try {
			ParamModel paramModel = getPageParam(aoDatas);
			result = remoteUpgradeService.queryUpgradeListForPage(paramModel);	
		} catch (Exception e) {
			logger.error("升级包列表分页查询:{}",e.getMessage(),e);
		}
		return result;
	}
	@RequestMapping("/queryUpgrade")
	@ResponseBody
	public TbRemoteUpgrade queryUpgrade(HttpServletRequest request){
		TbRemoteUpgrade tbRemoteUpgrade = new TbRemoteUpgrade();
		try {
			// Looks the package up by the id request parameter; if the call throws, the empty
			// TbRemoteUpgrade created above is returned.
			tbRemoteUpgrade = remoteUpgradeService.queryUpgrade(request.getParameter("id"));	
		} catch (Exception e) {
			logger.error("查询远程升级包信息:{}",e.getMessage(),e);
		}
		return tbRemoteUpgrade;
	}
	/**
	 * @Description: 添加升级包 
	 * @param tbRemoteUpgrade
	 * @return
	 */
	@RequestMapping(value="/insert",produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String insertUpGrade(TbRemoteUpgrade tbRemoteUpgrade,@RequestParam(value="imgFile",required=false) MultipartFile upgradeFile){
		String message ="";
		try {
			// Checks for an existing package by the uploaded file's original name, and a non-null
			// hit stops the upload and returns the MES_EXIT_VERSION message. A null upgradeFile
			// throws here and ends in errJsonResult.
			TbRemoteUpgrade remoteUpgrade = remoteUpgradeService.queryUpgrade(upgradeFile.getOriginalFilename());
			if(null != remoteUpgrade){
				message = getJsonResult(Constant.MES_EXIT_VERSION);
			}else{
				//上传至文件服务器--打包名字
				String fileName= tbRemoteUpgrade.getVersion()+".bin";
				// Stores the file under the version plus .bin, so version 1.2.0 becomes 1.2.0.bin;
				// the upload runs before the record insert.
				FTPUtils.uploadFile(null, fileName, upgradeFile);
				// The record keeps the client's original file name and its byte size, not the
				// stored .bin name.
				tbRemoteUpgrade.setFileName(upgradeFile.getOriginalFilename());
				tbRemoteUpgrade.setFileSize(upgradeFile.getSize());
				PageModel result = remoteUpgradeService.insertUpGrade(tbRemoteUpgrade);
				message = getJsonResult(result.getResultMsg());
			}
			
		} catch (Exception e) {
			logger.error("添加升级包失败:{}" + e.getMessage(), e);
			message = errJsonResult();
		}
		return message;
	}
	
	/**
	 * @Description: 查询车辆分页列表 
	 * @param aoDatas
	 * @return
	 */
	@RequestMapping("/queryVehicleListForPage")
	@ResponseBody
	public PageModel queryVehicleListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas){
		PageModel result = new PageModel();
		try {
			ParamModel paramModel = getPageParam(aoDatas);
			result = remoteUpgradeService.queryVehicleListForPage(paramModel);	
		} catch (Exception e) {
			logger.error("查询车辆分页列表:{}",e.getMessage(),e);
		}
		return result;
	}
	
	/**
	 * @Description: 远程升级 
	 * @param thUpgradeHistory
	 * @return
	 */
	@RequestMapping(value="/remoteUpgrade",produces = "text/html;charset=UTF-8")
	@ResponseBody
	@ArchivesLog(operationType = "upgrade", operationModule = "remoteUpgrade")
	public String remoteUpgrade(ThUpgradeHistory thUpgradeHistory){
		String message ="";
		try {
		    // Sends the history as bound from request parameters, and the service's result message
		    // becomes the JSON reply; the ArchivesLog annotation tags the call as an upgrade in
		    // the remoteUpgrade module.
		    PageModel result = remoteUpgradeService.remoteUpgrade(thUpgradeHistory);
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("远程升级失败:{}" + e.getMessage(), e);
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * @Description: 远程更新查询升级结果
	 * @param aoDatas
	 * @return
	 */
	@RequestMapping("/queryUpgradeHistoryForPage")
	@ResponseBody
	public PageModel queryUpgradeHistoryForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas){
		PageModel result = new PageModel();
		try {
			ParamModel paramModel = getPageParam(aoDatas);
			result = remoteUpgradeService.queryUpgradeHistoryForPage(paramModel);	
		} catch (Exception e) {
			logger.error("查询升级记录分页列表:{}",e.getMessage(),e);
		}
		return result;
	}
	
	/**
	 * @Description: 导入车辆did
	 * @param request
	 * @param execelFile
	 * @return
	 */
	@RequestMapping(value="/importVehicle",produces = "text/html;charset=UTF-8")
	@ResponseBody
	@ArchivesLog(operationType = "import", operationModule = "remoteUpgrade")
	public String importVehicle(HttpServletRequest request,@RequestParam(value="execelFile",required=false) MultipartFile execelFile){
		
		StringBuffer result = new StringBuffer();
		try {
			// DIDs are matched only against those returned for this orgId, so a DID belonging to
			// another organization counts as a failed row.
			String orgId = request.getParameter("orgId");
			Map<String,String> didMap = remoteUpgradeService.queryAllDidMap(orgId);
			InputStream is = execelFile.getInputStream();
			XSSFWorkbook wb = new XSSFWorkbook(is);
			XSSFSheet xssfSheet = wb.getSheetAt(0);
			// getLastRowNum is zero-based, and the loop starts at row 1 so that the header row is
			// skipped.
			int rowNum = xssfSheet.getLastRowNum(); 
		    List<String> success = new ArrayList<>();
		    List<String> fail = new ArrayList<>();
	        for(int r=1;r<=rowNum;r++){  
	            XSSFRow xssfRow = xssfSheet.getRow(r);  
	            // Only the first cell is read, as a string; a missing row or cell, or a numeric
	            // cell, throws, and then the whole import returns SYSTEM_EXCEPTION_FAIL.
	            String importDid = xssfRow.getCell(0).getStringCellValue(); 
	            if(didMap.containsKey(importDid)){
	            	success.add(importDid);
	            }else{
	            	// Failures are reported as 1-based spreadsheet row numbers, so loop index 2 is
	            	// reported as row 3.
	            	fail.add(String.valueOf(r+1));
	            }
	        }  
	        if(success.size()>0){
	        	result.append(StringUtils.join(success, ","));
	        }
	        // The reply is the known DIDs, a # separator, then the failure message. For example,
	        // known DIDs A and B with row 3 unknown give A,B# followed by the message naming row
	        // 3, and a sheet with every DID known ends in a bare #.
	        result.append("#");
	        if(fail.size()>0){
	           result.append("第").append(StringUtils.join(fail, ",")).append("行数据不是当前用户组织下设备,请重新导入!");
	         }
	        wb.close(); 
			
	    }catch(FileNotFoundException e){
	    	logger.error("未获取导入文件错误!");
	    	return Constant.SYSTEM_EXCEPTION_FAIL;
	    }catch(IOException e){
	    	logger.error("获取io错误!");
	    	return Constant.SYSTEM_EXCEPTION_FAIL;
	    }  catch (Exception e) {
			logger.error("导入车辆失败:{}",e.getMessage(),e);
			return Constant.SYSTEM_EXCEPTION_FAIL;
		}
		return result.toString();
	}
	
	
	
	/**
	 * @Description: 查询组织机构树下第二级节点(企业根)
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryOrgRoot")
	@ResponseBody
	public List<Vehicle> queryOrgRoot(HttpServletRequest request){
	    List<Vehicle> result = new ArrayList<>();
		try {
			// Returns the organization tree's second-level nodes for orgId as Vehicle objects, or
			// an empty list if the query throws.
			result = 	remoteUpgradeService.queryOrgRoot(request.getParameter("orgId"));
		} catch (Exception e) {
			logger.error("查询组织机构树下第二级节点(企业根):{}",e.getMessage(),e);
		}
		return result;
	}
	/**
	 * @Description: 全部远程升级 
	 * @param paramModel
	 * @return
	 */
	@RequestMapping(value="/remoteUpgradeAll",produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String remoteUpgradeAll(@RequestBody ParamModel paramModel){
		String message ="";
		try {
			// Every DID that matches paramModel's filters is joined into one comma-separated
			// string, so the whole set goes through the same single remoteUpgrade call that
			// hand-picked vehicles use.
			List<String> dids = remoteUpgradeService.queryAllDidList(paramModel);
		    Map<String, String> equalMap = paramModel.getEqualMap();
		    ThUpgradeHistory history = new ThUpgradeHistory();
		    String didStr = StringUtils.join(dids.toArray(), ",");
		    history.setDids(didStr);
		    history.setUpgradeId(equalMap.get("upgradeId"));
		    history.setChargeUpgrade(equalMap.get("chargeUpgrade"));
		    history.setCreateBy(equalMap.get("createBy"));
		    // retryCount must be present and numeric; otherwise Integer.valueOf throws and the
		    // reply is errJsonResult.
		    history.setRetryCount(Integer.valueOf(equalMap.get("retryCount")));
			PageModel result = remoteUpgradeService.remoteUpgrade(history);
		    message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("远程升级失败:{}" + e.getMessage(), e);
			message = errJsonResult();
		}
		return message;
	}
	
	//下载模板（导入did 模板）
	@RequestMapping("/downTemplate")
	@ResponseBody
	public ResponseEntity<byte[]> downTemplate(HttpServletRequest request){
	    ResponseEntity<byte[]> re = null;
		String downloadPath = request.getParameter("downloadPath");
        // getRealPath can return null, and in that case the check below returns a null response.
        String rootPath = ContextLoader.getCurrentWebApplicationContext()
                .getServletContext().getRealPath("/");
        String path = rootPath
                + File.separator + downloadPath;
        File file = new File(path);
        try {
			// 只允许下载应用模板目录(template)内的文件
			if (rootPath == null || !file.getCanonicalPath()
					.startsWith(new File(rootPath, "template").getCanonicalPath() + File.separator)) {
				return re;
			}
			// The download is always named import_did.xlsx, whichever file under template was
			// read.
			String filename = URLEncoder.encode("import_did.xlsx", "UTF-8");
			byte[] by = FileUtils.readFileToByteArray(file);

			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
			headers.setContentDispositionFormData("attachment", filename);
			headers.setContentLength(by.length);
			// Responds with 201 Created rather than 200; read or encoding errors are only printed
			// and leave the entity null.
			re = new ResponseEntity<byte[]>(by, headers, HttpStatus.CREATED);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return re;
	}
	
	@RequestMapping(value="/exportUpdateHistory",produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String exportUpdateHistory(HttpServletRequest request, HttpServletResponse response){
		String sSearch = request.getParameter("sSearch");
		String beginTime = request.getParameter("beginTime");
		String endTime = request.getParameter("endTime");
		String upgradeResult = request.getParameter("upgradeResult");
		String pageSize = request.getParameter("pageSize");
		String expotStartPage = request.getParameter("expotStartPage");
		String expotEndPage = request.getParameter("expotEndPage");
		
		//从第几页到第几页
		int limit = (Integer.valueOf(expotEndPage) + 1 - Integer.valueOf(expotStartPage))*Integer.valueOf(pageSize);
		//从第几页开始（第一页为0）
	    int offset = (Integer.valueOf(expotStartPage)-1) * Integer.valueOf(pageSize);
		
		// Page numbers are 1-based and the range is inclusive. With pageSize 10 from page 2 to
		// page 4, limit is (4+1-2)*10 = 30 and offset is (2-1)*10 = 10, which is rows 11 to 40.
		// Missing or non-numeric page parameters make Integer.valueOf throw before any export.
		ParamModel paramModel = new ParamModel();
		paramModel.setLimit(limit);
		paramModel.setOffset(offset);
		Map<String,String> equalMap = new HashMap<>();
	    Map<String,String> likeMap = new HashMap<>();
		// Only non-empty filters are added: sSearch as a like condition, and the result and time
		// bounds as equal conditions.
		if(!StringUtils.isEmpty(sSearch)){
		   likeMap.put("sSearch", sSearch);
		}
		if(!StringUtils.isEmpty(upgradeResult)){
		   equalMap.put("upgradeResult", upgradeResult);
		}  
		if(!StringUtils.isEmpty(beginTime)){
		   equalMap.put("beginTime", beginTime);
		}
		if(!StringUtils.isEmpty(endTime)){
		   equalMap.put("endTime", endTime);
		}
	        paramModel.setEqualMap(equalMap);
	        paramModel.setLikeMap(likeMap);
	        List<ThUpgradeHistory> histories = remoteUpgradeService.exportUpdateHistory(paramModel);
	        // The histories are serialized to a JSON string and passed with the updateHistory key,
	        // the sheet title and the response to exportFileExcel; the method itself returns null.
	        JSONArray jsonarray = JSONArray.fromObject(histories);
			poiOfficeService.exportFileExcel("updateHistory",jsonarray.toString(),"终端升级历史导出",response);
							
		return  null;
	}

}

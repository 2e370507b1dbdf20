/*
 * Spring MVC controller under /platform that manages forwarding platforms and the vehicles bound
 * to them, and keeps Redis in step with TransferDataService. Platform add, edit and delete, and
 * batch bind and unbind, call the service first. Only when its returned message equals the
 * matching success constant do they write or remove Redis entries, in FBlibrary when the
 * platform's agreement is "2" or "3" and in library otherwise. A platform's connection record is
 * stored in the map under platformKey, with a three-digit redis key as its field; bound vehicles
 * sit under bindingVehicleKey plus that redis key, and a did-to-vin map lives in
 * relationshipLibrary. Other endpoints page through lists, import vins from Excel, serve a
 * template file and publish login or logout commands to Kafka.
 */
package com.belnemex.controller;

import com.belnemex.aop.ArchivesLog;
import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.DateUtil;
import com.belnemex.common.util.Utils;
import com.belnemex.common.web.BaseController;
import com.belnemex.domain.Platform;
import com.belnemex.domain.PlatformVehicle;
import com.belnemex.domain.RealTimeCanTab;
import com.belnemex.domain.Vehicle;
import com.belnemex.redis.core.RedisDaoSupport;
import com.belnemex.service.TransferDataService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.support.SendResult;
import org.springframework.stereotype.Controller;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.multipart.MultipartFile;

/**
 * 转发数据
 */

@RequestMapping("/platform")
@Controller
public class TransferDataController extends BaseController {

    private static Logger logger = LoggerFactory.getLogger(TransferDataController.class);

	@Autowired
	private TransferDataService transferDataService;

	// redis客户端
	@Autowired
    protected RedisDaoSupport transferJedisDao;
	// 转发平台缓存库
	@Value("#{configProperties['transferLibrary']}")
	private String library;
	// FB平台缓存库
	@Value("#{configProperties['transferFBLibrary']}")
	private String FBlibrary;
	// did vin关联关系库
	@Value("#{configProperties['didVinRelationshipLibrary']}")
	private String relationshipLibrary;
	// 车辆绑定KEY
	@Value("#{configProperties['bindingVehicleKey']}")
	private String bindingVehicleKey;
	// 平台库KEY
	@Value("#{configProperties['platformKey']}")
	private String platformKey;
	// did vin 映射关系
	@Value("#{configProperties['didVinRelationshipKey']}")
	private String didVinRelationshipKey;
	
	/**
	 * Used only by loginInOrLoginOut, which publishes to this template's default topic through
	 * sendDefault and waits for the broker's answer.
	 */
	@Resource(name = "loginKafkaTemplate")
	private KafkaTemplate<String, String> loginKafkaTemplate;

	/**
	 * 查询平台分页列表
	 * 
	 * @param aoDatas
	 * @return
	 */
	@RequestMapping({ "/queryPlatformListForPage" })
	@ResponseBody
	public PageModel queryPlatformListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		// Starts as an empty PageModel, so a failure while reading the parameters or calling the
		// service still answers with a page object rather than null.
		PageModel result = new PageModel();

		try {
			// 获取请求参数
			ParamModel paramModel = getPageParam(aoDatas);
			result = transferDataService.queryPlatformListForPage(paramModel);
		} catch (Exception e) {
			logger.error("查询平台分页列表 TransferDataController.queryPlatformListForPage" + e.getMessage());
		}
		return result;
	}

	/**
	 * 查询平台
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping({ "/queryPlatform" })
	@ResponseBody
	public Platform queryPlatform(HttpServletRequest request) {

		// If the service throws, the caller gets this empty Platform instead of an error status.
		Platform platform = new Platform();
		try {
			String id = request.getParameter("id");
			platform = transferDataService.queryPlatform(id);
		} catch (Exception e) {
			logger.error("查询平台详情 TransferDataController.queryUser" + e.getMessage());
		}
		return platform;
	}
	
	/**
	 * Builds the next platform key from the current maximum: adds one and zero-pads to three
	 * digits. For example, 0 becomes "001", 9 becomes "010", 99 becomes "100" and 150 becomes
	 * "151". The numbers 555, 666 and 777 are skipped, so 554 becomes "556".
	 */
	private  String getRedisKey(int start) {
        String result = null;
        start = start + 1 ;
        if (start < 10) {
            result = "00" + start;
        } else if (10 == start
                || 10 < start && start < 100) {
            result = "0" + start;
        } else if (start != 555 && start != 666 && start != 777){
            result = String.valueOf(start);
        } else {
            result = String.valueOf(start + 1);
        }

        return result ;
    }

	/**
	 * 添加平台
	 * 
	 * @param platform
	 * @return
	 */
	@RequestMapping(value = { "/insertPlatform" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "add", operationModule = "platformManage")
	@ResponseBody
	public String insertPlatform(Platform platform) {

		String message = "";
		// Any exception in this block is caught below, and the reply becomes the generic error
		// result.
		try {
			//最大数字，平台key
			int start = 0;
			//url
			String value = "http://" + platform.getIp() + ":"
					+ platform.getPort() + "/,urn:evdata," + platform.getAccount()
					+ "," + platform.getPassword()+","+platform.getTargetAgreement();
			if(platform.getAccessCode()==null){
				value = value + ",";
			}else {
				value = value + "," + platform.getAccessCode();
			}
			
			//redis键
			String cacheId = platformKey;
			//gb平台
			boolean isGB = true;
			//fb平台
			if("2".equals(platform.getAgreement())||"3".equals(platform.getAgreement())){
				isGB = false;
			}
			// Agreement "2" or "3" selects FBlibrary; any other value, null included, selects
			// library. The library settings are numeric strings parsed on each use, so a
			// non-numeric setting throws and ends in the error reply.
			if (isGB) {
				// 如果缓存中存在此platform键
				if (transferJedisDao.containsKeyByLibrary(Integer.parseInt(library), cacheId)) {
					// 缓存中获取所有的键
					Set<String> keys = transferJedisDao.getCacheKeys(Integer.parseInt(library), cacheId);
					// 遍历获取最大的键
					Iterator<String> iter = keys.iterator();
					// Finds the largest existing key; every key must be a numeric string or
					// parseInt throws. With keys "001", "003" and "002", start becomes 3 and the
					// new key is "004". When the map is absent, start stays 0 and the first key is
					// "001".
					while (iter.hasNext()) {
						String key = iter.next();
						if(Integer.parseInt(key) > start){
							start = Integer.parseInt(key) ;
						}
					}
				}
				
			}else{
				// 如果缓存中存在此platform键
				if(transferJedisDao.containsKeyByLibrary(Integer.parseInt(FBlibrary), cacheId)){
					// 缓存中获取所有的键
					Set<String> keys = transferJedisDao.getCacheKeys(Integer.parseInt(FBlibrary), cacheId);
					// 遍历获取最大的键
					Iterator<String> iter = keys.iterator();
					// The same maximum search over FBlibrary; each library is scanned on its own,
					// so the two number their platforms independently.
					while (iter.hasNext()) {
						String key = iter.next();
						if(Integer.parseInt(key) > start){
							start = Integer.parseInt(key);
						}
					}
				}			}
			// The key is derived before the insert and set on the platform, so the stored row and
			// the Redis field share the same key.
			String redisKey = getRedisKey(start);
			platform.setRedisKey(redisKey);
			PageModel result = transferDataService.insertPlatform(platform);
			// Redis is written only when the service answers with the add-success message.
			if (Constant.MES_SUCCESS_ADD.equals(result.getResultMsg())) {
				if (isGB) {
					transferJedisDao.setMapByLibrary(Integer.parseInt(library), redisKey,
							cacheId,value);
				}else {
					transferJedisDao.setMapByLibrary(Integer.parseInt(FBlibrary), redisKey,
							cacheId,value);
				}
			}

			// The reply carries the service's message whether or not the insert succeeded.
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("添加平台 TransferDataController.insertPlatform" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 编辑平台帐号信息
	 * 
	 * @param platform
	 * @return
	 */
	@RequestMapping(value = { "/updatePlatform" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "edit", operationModule = "platformManage")
	@ResponseBody
	public String editPlatform(Platform platform) {
		// Any exception below is logged and answered with the generic error result.
		String message = "";
		try {
			//redis键
			String cacheId = platformKey;	
			
			// The stored record supplies the redis key, agreement and target agreement,
			// overwriting whatever the request sent. An edit therefore cannot move a platform to
			// the other library or change its key.
			Platform pf = transferDataService.queryPlatform(platform.getId());
			
			//更改url
			String redisKey =pf.getRedisKey();
			platform.setRedisKey(redisKey);
			platform.setAgreement(pf.getAgreement());
			platform.setTargetAgreement(pf.getTargetAgreement());
			// Same record layout as in insertPlatform, built from the request's connection fields
			// and the stored target agreement.
			String value = "http://" + platform.getIp() + ":"
					+ platform.getPort() + "/,urn:evdata," + platform.getAccount()
					+ "," + platform.getPassword()+","+platform.getTargetAgreement();
			if(platform.getAccessCode()==null){
				value = value + ",";
			}else {
				value = value + "," + platform.getAccessCode();
			}
			
			//gb平台
			boolean isGB = true;
			//fb平台
			if("2".equals(platform.getAgreement())||"3".equals(platform.getAgreement())){
				isGB = false;
			}
			
			PageModel result = transferDataService.updatePlatform(platform);
			// Redis changes only on the modify-success message: the old field under platformKey is
			// removed, then the new record is written under the same redis key.
			if (Constant.MES_SUCCESS_MODIFY.equals(result.getResultMsg())) {
				if (isGB) {
					transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(library), platformKey, redisKey);
					transferJedisDao.setMapByLibrary(Integer.parseInt(library), redisKey,
							cacheId,value);
				}else {
					transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(FBlibrary), platformKey, redisKey);
					transferJedisDao.setMapByLibrary(Integer.parseInt(FBlibrary), redisKey,
							cacheId,value);
				}
			}
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("修改平台" + "TransferDataController.editPlatform" + e.getMessage());
			message = errJsonResult();
		}
		
		return message;
	}
	
	/**
	 * 查询指定平台下面的车辆数量
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping({ "/queryPlatformVehicles" })
	@ResponseBody
	public int queryPlatformVehicles(HttpServletRequest request) {
		// 返回结果
		int result = 0;
		List<PlatformVehicle> list = new ArrayList<PlatformVehicle>();
		try {
			String id = request.getParameter("id");
			// 获取车辆
			list = transferDataService.queryplatformVehicle(id);
			// Only the number of bound vehicles is returned. On an exception the reply is 0, which
			// looks the same as a platform with no vehicles.
			result = list.size();
		} catch (Exception e) {
			logger.error("查询平台详情 TransferDataController.queryUser" + e.getMessage());
		}
		return result;

	}

	/**
	 * 删除平台
	 * 
	 * @param platform
	 * @return
	 */
	@RequestMapping(value = { "/deletePlatform" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "delete", operationModule = "platformManage")
	@ResponseBody
	public String deletePlatform(Platform platform) {
		String message = "";
		// The request only needs an id; the full record is reloaded so that the redis key and
		// agreement come from storage.
		try {
			//查询平台   
			platform = transferDataService.queryPlatform(platform.getId());
			//车辆绑定库KEY
			String cacheId = bindingVehicleKey + platform.getRedisKey();
			//对应库
			//gb平台
			boolean isGB = true;
			//fb平台
			if("2".equals(platform.getAgreement())||"3".equals(platform.getAgreement())){
				isGB = false;
			}
			
			// The database delete runs before any Redis change, so a failed delete leaves the
			// cache as it was.
			PageModel result = transferDataService.deletePlatform(platform);
			// On remove success, two entries are dropped from the platform's library. The first is
			// the whole binding entry for its vehicles, bindingVehicleKey plus the redis key,
			// removed only if present. The second is the platform's own field under platformKey.
			if (Constant.MES_SUCCESS_REMOVE.equals(result.getResultMsg())) {
				if (isGB) {
					if (transferJedisDao.containsKeyByLibrary(Integer.parseInt(library), cacheId)) {
						transferJedisDao.destroyCacheByLibrary(Integer.parseInt(library), cacheId);
					}
					//删除平台key
					transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(library), platformKey, platform.getRedisKey());
				}else {
					if(transferJedisDao.containsKeyByLibrary(Integer.parseInt(FBlibrary), cacheId)){
						transferJedisDao.destroyCacheByLibrary(Integer.parseInt(FBlibrary), cacheId);
					}
					//删除平台key
					transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(FBlibrary), platformKey, platform.getRedisKey());
				}
			}

			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("删除平台 TransferDataController.deletePlatform" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 查询平台绑定车辆分页列表
	 * 
	 * @param aoDatas
	 * @return
	 */
	@RequestMapping({ "/queryPlatformVehicleListForPage" })
	@ResponseBody
	public PageModel queryPlatformVehicleListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		PageModel result = new PageModel();

		try {
			// 获取请求参数
			ParamModel paramModel = getPageParam(aoDatas);
			result = transferDataService.queryPlatformVehicleListForPage(paramModel);
		} catch (Exception e) {
			logger.error("查询平台绑定车辆分页列表 TransferDataController.queryPlatformListForPage" + e.getMessage());
		}
		return result;
	}

	/**
	 * 查询平台未绑定车辆分页列表
	 * 
	 * @param aoDatas
	 * @return
	 */
	@RequestMapping({ "/queryVehicleByPlatformListForPage" })
	@ResponseBody
	public PageModel queryVehicleByPlatformListForPage(@RequestBody(required = false) List<Map<String, Object>> aoDatas) {
		PageModel result = new PageModel();

		try {
			// 获取请求参数
			ParamModel paramModel = getPageParam(aoDatas);
			// Same request handling as the bound-vehicle list, but asks the service for vehicles
			// not yet bound to the platform.
			result = transferDataService.queryVehicleByPlatformListForPage(paramModel);
		} catch (Exception e) {
			logger.error("查询平台未绑定车辆分页列表 TransferDataController.queryVehicleByPlatformListForPage" + e.getMessage());
		}
		return result;
	}

	/**
	 * 批量添加
	 * 
	 * @param paramModel
	 * @return
	 */
	@RequestMapping(value = { "/insertBatch" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "add", operationModule = "platformManage")
	@ResponseBody
	public String insertBatchPlatformVehicle(@RequestBody  ParamModel paramModel) {

		String message = "";
		try {

			// vids is a comma-separated id list; if it is missing, split throws and the reply is
			// the error result.
			String vids = paramModel.getEqualMap().get("vids");
			String[] vidArray = vids.split(",");
			List<String> addList = new ArrayList<String>();
			List<String> repeatList = new ArrayList<String>();

			// Each id is checked on its own by writing it into the request's equalMap as
			// vehicleId. Because the map is reused, vehicleId holds the last id after the loop.
			// Ids already bound go to repeatList and the rest to addList.
			for (String vid : vidArray) {
				Map<String, String> equalMap = paramModel.getEqualMap();
				equalMap.put("vehicleId", vid);
				boolean isExist = transferDataService.isExistBinding(paramModel);
				if (isExist) {
					repeatList.add(vid);
				} else {
					addList.add(vid);
				}
			}
			if (addList.size() > 0) {
				Map<String, Object> inMap = new HashMap<String, Object>();
				// The new ids reach the service through inMap under "vids", replacing any inMap
				// the request carried.
				inMap.put("vids", addList);
				paramModel.setInMap(inMap);
				PageModel result = transferDataService.insertBatch(paramModel);

				if (Constant.MES_SUCCESS_ADD.equals(result.getResultMsg())) {
					
					// After a successful insert, the bound vehicles are reloaded with the same
					// paramModel to obtain each did and vin for Redis.
					List<Vehicle> list = transferDataService.getBindingVehicles(paramModel);
					String platformId = paramModel.getEqualMap().get("platformId");
					Platform platform = transferDataService.queryPlatform(platformId);
					//是否gb platform
					boolean isGB = true;
					if("2".equals(platform.getAgreement())||"3".equals(platform.getAgreement())){
						isGB = false;
					}
					//平台key
					 String cacheId = bindingVehicleKey + transferDataService.queryPlatform(platformId).getRedisKey();
					//did vin关联关系不存在时写入
					for(Vehicle vehicle:list){
						// A did-to-vin pair is written only when the did is not yet in the
						// relationship map, so an existing mapping is left unchanged.
						if (!transferJedisDao.containsMapByLibrary(Integer.parseInt(relationshipLibrary),
		        				didVinRelationshipKey, vehicle.getDid())) {
		        			transferJedisDao.setMapByLibrary(Integer.parseInt(relationshipLibrary), vehicle.getDid(),
										didVinRelationshipKey, vehicle.getVin());
		        		}
					}
					//缓存Key(did)，平台数据车辆绑定库，缓存值 (type) 

					for (Vehicle vehicle : list) {
						// Each vehicle's did gets the value "0" under this platform's binding key,
						// in the library chosen by the platform's agreement.
						if (isGB) {
							transferJedisDao.setMapByLibrary(Integer.parseInt(library), vehicle.getDid(),
									cacheId, "0");
						} else {
							transferJedisDao.setMapByLibrary(Integer.parseInt(FBlibrary), vehicle.getDid(),
									cacheId, "0");
						}
					}
				}
				// The reply counts every selected id, including repeats. For example, 5 selected
				// with 2 repeated reports 3 bound. A failed insert answers with the service's message.
				if (!Constant.MES_SUCCESS_ADD.equals(result.getResultMsg())) {
					message = getJsonResult(result.getResultMsg());
				} else if (repeatList.size() > 0) {
					message = getJsonResult("共选中" + vidArray.length + "条数据," + "其中" + repeatList.size()
							+ "条数据重复，" + addList.size() + "条数据绑定成功！");
				} else {
					message = getJsonResult("共选中" + vidArray.length + "条数据," + "全部绑定成功！");
				}
			} else {
				message = getJsonResult("共选中" + vidArray.length + "条数据," + "全部重复！ ");
			}
		} catch (Exception e) {
			logger.error("添加平台绑定车辆 TransferDataController.insertBatch" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 删除平台绑定车辆
	 * 
	 * @param platformVehicle
	 * @return
	 */
	@RequestMapping(value = { "/deletePlatformVehicle" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "delete", operationModule = "platformManage")
	@ResponseBody
	public String deletePlatformVehicle(PlatformVehicle platformVehicle) {
		String message = "";
		try {
			// The platform is looked up through the binding id, passed as "pvId", before the
			// binding is deleted.
			Map<String, String> map = new HashMap<String, String>();
			map.put("pvId", platformVehicle.getId());
			
			Platform platform = transferDataService.queryPlatform(map);
			//redis库
			//gb平台
			boolean isGB = true;
			//fb平台
			if(platform != null && ("2".equals(platform.getAgreement())||"3".equals(platform.getAgreement()))){
				isGB = false;
			}
			// The same map is cleared and reused to fetch the binding itself by "id"; that record
			// supplies the did needed for the Redis removal.
			map.clear();
			map.put("id",platformVehicle.getId());
			platformVehicle = transferDataService.queryplatformVehicle(map);
			PageModel result = transferDataService.deletePlatformVehicle(platformVehicle);
			if (Constant.MES_SUCCESS_REMOVE.equals(result.getResultMsg())) {
				// Without a platform or its redis key there is no binding key to address, so Redis
				// is skipped and only the service's message is returned.
				if(platform != null){
					if(platform.getRedisKey()!=null){
						String cacheId = bindingVehicleKey + platform.getRedisKey();
						if (isGB) {
							transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(library), cacheId, platformVehicle.getDid());
						} else {
							transferJedisDao.destroyValueByKeyByLibrary(Integer.parseInt(FBlibrary), cacheId, platformVehicle.getDid());
						}
					}
				
				}
			}
			message = getJsonResult(result.getResultMsg());
		} catch (Exception e) {
			logger.error("删除平台绑定车辆 TransferDataController.deletePlatform" + e.getMessage());
			message = errJsonResult();
		}
		return message;
	}

	/**
	 * 转发记录
	 * 
	 * @param paramModel
	 * @return
	 */
	@RequestMapping({ "/queryRecordsForPage" })
	@ResponseBody
	public PageModel queryRecordsForPage(@RequestBody ParamModel paramModel) {
		PageModel result = new PageModel();
		try {
			// The request body goes straight to the service; a failure leaves the empty page.
			result = transferDataService.getTransferDataRecords(paramModel);
		} catch (Exception e) {
			logger.error("查询转发记录分页列表 TransferDataController.queryRecordsForPage" + e.getMessage());
		}
		return result;
	}
	/**
	 * 查询所有平台
	 * 
	 * @return
	 */
	@RequestMapping({ "/queryAllPlatform" })
	@ResponseBody
	public List<Platform> queryAllPlatform() {
		List<Platform> list = new ArrayList<Platform>();
		try {
			// A failure leaves the empty list, so the caller cannot tell an error from having no
			// platforms.
			list = transferDataService.queryAllPlatform();
		} catch (Exception e) {
			logger.error("查询所有平台 TransferDataController.queryAllPlatform" + e.getMessage());
		}
		return list;
	}
	

	
	/**
	 * 查看详细
	 * 
	 * @param paramModel
	 * @return can信息列表
	 */
	@RequestMapping("/getCanDetail")
	@ResponseBody
	public List<RealTimeCanTab> getCanDetail(@RequestBody ParamModel paramModel) {
		List<RealTimeCanTab> list = new ArrayList<RealTimeCanTab>();
		try {
			list = transferDataService.getCanDetail(paramModel);
		} catch (Exception e) {
			logger.error("历史can信息查看详情 " + "MonitorController.getHistoryCanDetail" + e.getMessage());
			// Unlike the other handlers, this one logs and rethrows, so the failure reaches the
			// framework instead of returning an empty list.
			throw e;
		}
		return list;
	}
	
	/**
	 * 下载模板
	 * @param request
	 * @return
	 */
	@RequestMapping({"/downTemplate"})
	@ResponseBody
	public ResponseEntity<byte[]> downTemplate(HttpServletRequest request){
		ResponseEntity<byte[]> re = null;
		String downloadPath = request.getParameter("downloadPath");
		// The target path joins the web root with the caller's downloadPath parameter.
		String rootPath = ContextLoader.getCurrentWebApplicationContext().getServletContext().getRealPath("/");
		String path = rootPath + File.separator + downloadPath;
		File file = new File(path);
		// The canonical-path comparison resolves ".." segments and answers null unless the file
		// lies inside the template folder under the web root. For example,
		// "template/import_vin.xlsx" passes and "../x" does not.
		try {
			// 只允许下载应用模板目录(template)下的文件
			if (!file.getCanonicalPath().startsWith(new File(rootPath, "template").getCanonicalPath() + File.separator)) {
				return null;
			}
			// The download name is fixed to import_vin.xlsx, whichever template file was read.
			String filename = URLEncoder.encode("import_vin.xlsx","UTF-8");
			byte[] by = FileUtils.readFileToByteArray(file);
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
			headers.setContentDispositionFormData("attachment",filename);
			headers.setContentLength(by.length);
			// The whole file is held in memory as the body, sent with status 201 rather than 200.
			re =  new ResponseEntity<byte[]>(by, headers, HttpStatus.CREATED);
		} catch (UnsupportedEncodingException e) {
			// Either failure only prints a stack trace and leaves re null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return re;
	}
	
	
	/**
	 * 导入车辆
	 * @param request
	 * @param execelFile
	 * @return
	 */
	@RequestMapping(value = { "/importVehicle" }, produces = "text/html;charset=UTF-8")
	@ArchivesLog(operationType = "import", operationModule = "remoteUpgrade")
	@ResponseBody
	public String importVehicle(HttpServletRequest request,@RequestParam(value = "execelFile", required = false) MultipartFile execelFile) {
		
		StringBuffer result = new StringBuffer();
		
		try {
			// orgId limits the match to vins of that organization. The file parameter is optional,
			// so a missing upload throws here and the reply is SYSTEM_EXCEPTION_FAIL.
			String orgId = request.getParameter("orgId");
			//查询当前组织下所有车辆
			List<String> vins = transferDataService.queryAllVinMap(orgId);
			//读取excel绑定车辆
			InputStream is = execelFile.getInputStream();
			// Only the first sheet of an .xlsx workbook is read, and row index 0 is skipped as the
			// header.
			XSSFWorkbook wb = new XSSFWorkbook(is);
			XSSFSheet xssfSheet = wb.getSheetAt(0);
			int rowNum = xssfSheet.getLastRowNum();
			XSSFRow xssfRow = null;
			List<String> success = new ArrayList<String>();
			List<String> fail = new ArrayList<String>();
			 // Rows 1 through the last row index are checked, and column A must be a string cell.
			 // A known vin is collected; otherwise the row is reported by its 1-based sheet
			 // number, so index 4 shows as row 5. A blank row makes getRow return null and throws.
			 for(int r=1;r<=rowNum;r++){
				 xssfRow = xssfSheet.getRow(r);
				 //车辆vin
				 String importVin = xssfRow.getCell(0).getStringCellValue();
				 if(vins.contains(importVin)){
					 success.add(importVin);
				 }else{
					 fail.add(String.valueOf(r+1));
				 }
			 }
			 if(success.size()>0){
				 result.append(StringUtils.join(success, ","));
			 }
		   // The reply is the matched vins, then "#", then the failure text. With two matches and
		   // no failures it reads "V1,V2#", and the caller splits on "#".
		   result.append("#");
			 if(fail.size()>0){
				 result.append("第").append(StringUtils.join(fail, ",")).append("行数据不是当前用户组织下设备,请重新导入!");
			 }
			 // The workbook is closed only when reading succeeds.
			 wb.close();
		} catch (FileNotFoundException e) {
			logger.error("未获取导入文件错误!");
			// These failure replies return the constant as is, not wrapped by getJsonResult as the
			// other replies are.
			return Constant.SYSTEM_EXCEPTION_FAIL;
		} catch (IOException e) {
			logger.error("获取io错误!");
			return Constant.SYSTEM_EXCEPTION_FAIL;
		} catch (Exception e) {
			logger.error("导入车辆失败:{}",e.getMessage(), e);
			return Constant.SYSTEM_EXCEPTION_FAIL;
		}
		
		
		return result.toString();
	}
	
	/**
	 * 查询车辆下拉列表
	 * @param paramModel
	 * @return
	 */
	@RequestMapping({"/queryVehicleListByParam"})
	@ResponseBody
	public List<String> queryVehicleListByParam(@RequestBody ParamModel paramModel){
		List<String> list = new ArrayList<String>();
		try{
			// A failure is logged with its stack trace and answers the empty list.
			list  = transferDataService.queryVehicleListByParam(paramModel);
		}catch(Exception e){
			logger.error("查询车辆下拉列表:{}",e.getMessage(), e);
		}
		return list;
	}

    /**
     * 平台登录 / 登出
     * @param paramModel
     * type  0.登陆 1.登出
     * @return
     */
    @RequestMapping(value = {"/loginPlatform"}, produces = "text/html;charset=UTF-8")
    @ResponseBody
    public String loginInOrLoginOut(@RequestBody ParamModel paramModel){
        try {
            // Checks run in order: missing model or map, missing type, then missing ip or port.
            // Each returns its own message before anything is sent.
            if(null == paramModel || null == paramModel.getEqualMap()){
                return getJsonResult(Constant.MESSAGE_NOPARAM);
            }
            if(null == paramModel.getEqualMap().get("type")){
                return getJsonResult("type 参数为空!");
            }

            //构造value
            //ip,port,account,password,accessCode
            //type  0.登陆 1.登出
            if(null == paramModel.getEqualMap().get("ip") || null == paramModel.getEqualMap().get("port")){
                return getJsonResult("ip port 参数为空!");
            }

            String value = paramModel.getEqualMap().get("ip") + "," + paramModel.getEqualMap().get("port");
            //转发账号为空，value添空字符
            if(null == paramModel.getEqualMap().get("account")){
                value = value + ",";
            }else {
                value = value + "," + paramModel.getEqualMap().get("account");
            }
            //转发密码为空，value添空字符
            if(null == paramModel.getEqualMap().get("password")){
                value = value + ",";
            }else {
                value = value + "," + paramModel.getEqualMap().get("password");
            }
            //转发码为空，value添空字符
            if(null == paramModel.getEqualMap().get("accessCode")){
                value = value + ",";
            }else {
                value = value + "," + paramModel.getEqualMap().get("accessCode");
            }

            // 组装发送kafka数据
            StringBuffer buff = new StringBuffer();
            // The message is "SUBMIT$1$1$PLATFORM$" followed by the comma-separated fields TIME
            // (yyyyMMddHHmmss of now), TYPE and VALUE, the last holding the Base64 of the value
            // line.
            buff.append("SUBMIT").append("$");
            buff.append("1").append("$");
            buff.append("1").append("$");
            buff.append("PLATFORM").append("$");
            buff.append("TIME").append(":").append(DateUtil.utcToStr(System.currentTimeMillis(), "yyyyMMddHHmmss")).append(",");
            buff.append("TYPE").append(":").append(paramModel.getEqualMap().get("type")).append(",");
            buff.append("VALUE").append(":");
            buff.append(Utils.str2Base64(value));
            ListenableFuture<SendResult<String,String>> dataResult =  loginKafkaTemplate.sendDefault(buff.toString());
            // get() blocks until the broker answers; a send failure throws here and falls through
            // to the error result.
            SendResult res = dataResult.get();
            // A non-negative offset counts as sent. type "0" is logged as login and any other type
            // as logout.
            if (res.getRecordMetadata().offset() >= 0) {
                logger.info("执行{}操作成功,send for kafka msg {}", paramModel.getEqualMap().get("type").equals("0") ? "登陆" : "登出", buff.toString());
                return getJsonResult(Constant.MESSAGE_SUCCESS);
            }else {
                logger.info("执行{}操作失败,send for kafka msg {}", paramModel.getEqualMap().get("type").equals("0") ? "登陆" : "登出", buff.toString());
                return getJsonResult(Constant.MESSAGE_FAILURE);
            }
        }catch (Exception ex){
            logger.error(ex.getMessage());
        }

        // Any exception in this method answers the error result.
        return errJsonResult();
    }
}

/*
 * Manages forwarding platforms and the vehicles bound to them, and reads forwarding logs and CAN
 * data from the big-data APIs. Platform and binding methods page, add, edit and soft-delete rows
 * through the mappers, and report each outcome as a message constant in a PageModel.
 * getTransferDataRecords turns page filters into LogsParams, fetches one page of log rows, and
 * fills each row with vehicle and platform data from the database. getCanDetail splits one stored
 * CAN row into tabs by the vehicle's agreement groups, and packageCanItem labels each value using
 * the Cache lookup maps.
 */
package com.belnemex.service.impl;

import com.mysql.jdbc.StringUtils;
import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Cache;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.DateUtil;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.AgreementGroup;
import com.belnemex.domain.Platform;
import com.belnemex.domain.PlatformVehicle;
import com.belnemex.domain.RealTimeCanTab;
import com.belnemex.domain.TransferRecords;
import com.belnemex.domain.Vehicle;
import com.belnemex.mapper.AgreementGroupMapper;
import com.belnemex.mapper.PlatformMapper;
import com.belnemex.mapper.PlatformVehicleMapper;
import com.belnemex.mapper.VehicleMapper;
import com.belnemex.service.TransferDataService;
import com.xiaoleilu.hutool.date.format.FastDateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import uml.api.bigdata.BigDataApi;
import uml.api.bigdata.BigDataNeApi;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.LogsParams;

@Service
@Transactional
public class TransferDataServiceImpl implements TransferDataService{

	protected static Log logger = LogFactory.getLog(TransferDataServiceImpl.class);

	@Autowired
	private PlatformMapper platformMapper;

	@Autowired
	private VehicleMapper vehicleMapper;
	
	@Autowired
	private PlatformVehicleMapper platformVehicleMapper;
	
	@Autowired
	protected AgreementGroupMapper agreementGroupMapper;
	
	@Autowired
	protected BigDataApi bigDataApi;
	
	/**
	 * Data-type value sent to the log store when the agreement filter is "0" or "1", and compared
	 * with each log row's type when no filter is given.
	 */
	@Value("#{configProperties['GBType']}")
	private String GBType;

	/**
	 * Data-type value sent to the log store for any other non-empty agreement filter.
	 */
	@Value("#{configProperties['FBType']}")
	private String FBType;
	
	@Autowired
	protected BigDataNeApi bigDataNeApi;

	/**
	 * Display format for times stored on records. The compact format below is the one used by the
	 * log store. Both are thread-safe, since this singleton serves concurrent requests.
	 */
	private FastDateFormat timeFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
	
	private FastDateFormat compactTimeFormat = FastDateFormat.getInstance("yyyyMMddHHmmss");
	
	/**
	 * 分页查询所有平台信息
	 */
	@Override
	public PageModel queryPlatformListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		// The list query runs only when the count is positive; an empty result puts the number 0
		// in data instead of an empty list.
		int count = platformMapper.queryCount(paramModel);
		if (count > 0) {
			List<Platform> list = platformMapper.queryListForPage(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else{
			result.setData(0);
		}
		return result;
	}

	@Override
	public PageModel insertPlatform(Platform platform) {
		PageModel result = new PageModel();
		if (null != platform) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("ip", platform.getIp());
			map.put("port", platform.getPort());
			map.put("account", platform.getAccount());
			map.put("agreement", platform.getAgreement());
			// A platform counts as a duplicate when a row matches its ip, port, account and
			// agreement; the insert is then skipped and only the message is set.
			List<Platform> ifExitPlatform = platformMapper.ifExitPlatform(map);
			if (ifExitPlatform.size()>0) {
				result.setResultMsg(Constant.MES_EXITPLATFORM);
				return result;
			}
			// The id and creation time are always set here, so any values the caller supplied for
			// them are overwritten.
			platform.setId(UUIDGenerator.getUUID());
			platform.setCreateTime(timeFormat.format(new Date()));
			int count = platformMapper.insertPlatform(platform);
			result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_ADD : Constant.MES_FAIL_ADD);
		} else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel updatePlatform(Platform platform) {
		PageModel result = new PageModel();
		if (null != platform && null != platform.getId()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", platform.getId());
			map.put("ip", platform.getIp());
			map.put("port", platform.getPort());
			map.put("account", platform.getAccount());
			map.put("agreement", platform.getAgreement());  
			// The id is passed to the duplicate lookup along with the four key fields; the SQL in
			// the mapper decides how it is used.
			List<Platform> ifExitPlatform = platformMapper.ifExitPlatform(map);  
			if (ifExitPlatform.size()>0) {
				result.setResultMsg(Constant.MES_EXITPLATFORM);
				return result;
			}
			platform.setUpdateTime(timeFormat.format(new Date()));
			int count = platformMapper.updatePlatform(platform);
			result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_MODIFY : Constant.MES_FAIL_MODIFY);
		} else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	/**
	 * Unlike insertPlatform, the platform argument itself must be non-null; only a null id yields
	 * the no-parameter message.
	 */
	@Override
	public PageModel deletePlatform(Platform platform) {
		PageModel result = new PageModel();
		if (null != platform.getId()) {
			// Deletion is soft: enableFlag becomes "0" and the row is written back through
			// updatePlatform.
			platform.setEnableFlag("0");
			platform.setUpdateTime(timeFormat.format(new Date()));
			int count = platformMapper.updatePlatform(platform);
			// Bindings of the platform are batch-updated only when at least one exists; the
			// returned message reflects only the platform update count.
			List<PlatformVehicle> list = this.queryplatformVehicle(platform.getId());
			if(list.size()>0){
				platformVehicleMapper.updateBatch(platform.getId());
			}
			result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_REMOVE : Constant.MES_FAIL_REMOVE);
		} else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel queryPlatformVehicleListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		int count = platformVehicleMapper.queryCount(paramModel);
		if (count > 0) {
			List<PlatformVehicle> list = platformVehicleMapper.queryListForPage(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else{
			result.setData(0);
		}
		return result;
	}

	@Override
	public PageModel deletePlatformVehicle(PlatformVehicle platformVehicle) {
		PageModel result = new PageModel();
		if (null != platformVehicle.getId()) {
			// Same soft delete as for platforms: the binding row stays, with enableFlag "0" and a
			// fresh update time.
			platformVehicle.setEnableFlag("0");
			platformVehicle.setUpdateTime(timeFormat.format(new Date()));
			int count = platformVehicleMapper.updatePlatformVehicle(platformVehicle);
			result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_REMOVE : Constant.MES_FAIL_REMOVE);
		} else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel insertBatch(ParamModel paramModel) {
		PageModel result = new PageModel();
		// Success is reported when the batch inserts at least one row; the mapper gets the
		// ParamModel exactly as the caller built it.
		int count = platformVehicleMapper.insertBatch(paramModel);
		result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_ADD : Constant.MES_FAIL_ADD);
		return result;
	}

	@Override
	public List<PlatformVehicle> queryplatformVehicle(String platformId){
		List<PlatformVehicle> list = platformVehicleMapper.queryplatformVehicles(platformId);
		return list;
	}
	@Override
	public PlatformVehicle queryplatformVehicle(Map<String, String> map) {
		return platformVehicleMapper.queryplatformVehicle(map);
	}
	
	@Override
	public Platform queryPlatform(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		// Expects at least one matching row; when there is none, get(0) throws
		// IndexOutOfBoundsException to the caller.
		return platformMapper.queryPlatform(map).get(0);
	}

	@Override
	public Platform queryPlatform(Map<String, String> map) {
		return platformMapper.queryPlatformByBinding(map);
	}

	/**
	 * 分页查询平台绑定车的数据
	 */
	@Override
	public PageModel queryVehicleByPlatformListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		
		Map<String, String> equalMap = paramModel.getEqualMap();
		Map<String, Object> inMap = new HashMap<String, Object>();
		// A comma-separated vins value becomes a String array under inMap, replacing any inMap
		// already set; without vins, the existing inMap is left as is.
		String vins = equalMap.get("vins");
		if(null != vins){
			inMap.put("vins", vins.split(","));
			paramModel.setInMap(inMap);
		}
		
		int count = vehicleMapper.queryByPlatformCount(paramModel);
		if (count > 0) {
			List<Vehicle> list = vehicleMapper.queryByPlatform(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else{
			result.setData(0);
		}
		return result;
	}

	@Override
	public PageModel getTransferDataRecords(ParamModel paramModel) {
		PageModel pageModel = new PageModel();
		
		try {
			Platform platformParam = null;
			Vehicle vehicle = null;
			LogsParams logsParams = new LogsParams();
			// 平台
			if(!StringUtils.isNullOrEmpty(paramModel.getEqualMap().get("platform"))){
				// When a platform filter is given, its ip:port and account narrow the log query.
				// An unknown id makes get(0) throw, and the outer catch turns that into the
				// failure message.
				Map<String, String> param = new HashMap<String, String>();
				param.put("id", paramModel.getEqualMap().get("platform"));
				platformParam = platformMapper.queryPlatform(param).get(0);
				logsParams.setAddr(platformParam.getIp()+":"+platformParam.getPort());
				logsParams.setUser(platformParam.getAccount());
			}
			
			// 车辆
			if(!StringUtils.isNullOrEmpty(paramModel.getEqualMap().get("sSearchParam"))){
				// The search value is tried first as a did and then as a vin.
				vehicle = vehicleMapper.queryVehicleByDid(paramModel.getEqualMap().get("sSearchParam"));
				if(vehicle!=null){
					logsParams.setDid(vehicle.getDid());
				}else {
					vehicle = vehicleMapper.queryVehicleByVin(paramModel.getEqualMap().get("sSearchParam"));
					// A value that names no vehicle is searched as a did, so it finds no other rows.
					logsParams.setDid(vehicle != null ? vehicle.getDid() : paramModel.getEqualMap().get("sSearchParam"));
				}
			}
			
			// 协议类型
			String agreement = paramModel.getEqualMap().get("agreement");
			if(!StringUtils.isNullOrEmpty(agreement)){
				// Agreement "0" or "1" selects the GBType data type; any other non-empty value
				// selects FBType.
				if("0".equals(agreement) || "1".equals(agreement)){
					logsParams.setDataType(GBType);
				}else{
					logsParams.setDataType(FBType);
				}
			}
			
			// 时间
			if(!StringUtils.isNullOrEmpty(paramModel.getEqualMap().get("startTime"))){
				// Filter times arrive as yyyy-MM-dd HH:mm:ss and are sent in the compact
				// digits-only form; a malformed value throws ParseException and fails the whole
				// request.
				logsParams.setStartTime(compactTimeFormat.format(timeFormat.parse(paramModel.getEqualMap().get("startTime"))));
			}
			
			if(!StringUtils.isNullOrEmpty(paramModel.getEqualMap().get("endTime"))){
				logsParams.setEndTime(compactTimeFormat.format(timeFormat.parse(paramModel.getEqualMap().get("endTime"))));
			}
			
			// The start row key and page size drive the log store's paging; the rows and the row
			// keys of the neighbouring pages come back in HbasePage.
			logsParams.setStartRowkey(paramModel.getEqualMap().get("startRowKey"));
			logsParams.setPageSize(paramModel.getLimit());
			HbasePage hbasePage = bigDataNeApi.getTransferLogs(logsParams);
			
			// An empty or missing page sets data to 0 and the total to 0; recordsTotal is not set
			// on the non-empty path.
			if(null != hbasePage &&null != hbasePage.getRows() && hbasePage.getRows().size() > 0){
				List<TransferRecords> list = new ArrayList<TransferRecords>();
				List<Map> rows = hbasePage.getRows();
				
				for (Map map : rows) {
					Map logMap = (Map) map.get("log");
					TransferRecords record = new TransferRecords();
					record.setDid((String)logMap.get("did"));
					// 根据DID查询车辆基本信息
					Vehicle rowVehicle = vehicle;
					// A vehicle found by the search filter is reused for every row; without it,
					// each row looks up its vehicle by its own did, one query per row.
					if(rowVehicle == null){
						rowVehicle = vehicleMapper.queryVehicleByDid((String)logMap.get("did"));
					}
					// A did with no vehicle record keeps its row, without vin and organisation.
					if(rowVehicle != null){
						record.setVin(rowVehicle.getVin());
						record.setOrgName(rowVehicle.getOrgName());
					}
					// The log TIME is converted the opposite way, from compact to display form; a
					// missing or malformed TIME throws and fails the whole page.
					record.setTransferTime(timeFormat.format(compactTimeFormat.parse((String)logMap.get("TIME"))));
					record.setTransferStatus("1");
					// With an agreement filter, rows echo that filter value. Otherwise a row whose
					// type equals GBType gets "0" and any other row gets "2", so "1" is never
					// derived here.
					if(!StringUtils.isNullOrEmpty(agreement)){
						record.setAgreement(agreement);
					}else{
						if(GBType.equals(logMap.get("type")))
							record.setAgreement("0");
						else
							record.setAgreement("2");
					}
					
					Platform platform = new Platform();
					// The addr field is split at its first colon into ip and port. A value with no
					// colon makes substring throw, and the outer catch fails the whole page.
					String addr = ((String)logMap.get("addr")).trim();
					Map<String, String> param = new HashMap<String, String>();
					param.put("ip", addr.trim().substring(0,addr.indexOf(":")));
					param.put("port", addr.trim().substring(addr.indexOf(":")+1, addr.length()));
					param.put("account", (String)logMap.get("user"));
					List<Platform> platforms = platformMapper.queryPlatform(param);
					// When no platform matches, the empty Platform built above is kept, with a
					// null id and name.
					if(platforms!=null && platforms.size()>0){
						platform = platforms.get(0);
					}
					
					// Without a platform filter, each row keeps its platform even if the lookup
					// found none.
					if(platformParam == null){
						record.setPlatformId(platform.getId());
						record.setPlatformName(platform.getName());
					}else {
						// With a platform filter, a row whose matched platform has another id, or
						// none, is dropped, so a page can hold fewer rows than the page size.
						if(platformParam.getId().equals(platform.getId())){
							record.setPlatformId(platform.getId());
							record.setPlatformName(platform.getName());
						}else {
							continue;
						}
					}
					
					// The row key joins the did and the log's "3014" field with an underscore.
					record.setRowKey((String)logMap.get("did") + "_"+(String)logMap.get("3014"));
					list.add(record);
				}
				// When every row was filtered out, data is 0, but the page row keys below are
				// still copied so the client can move on.
				pageModel.setData(list.size()>0?list:0);
				pageModel.setNextPageFirstRowKey(hbasePage.getNextPageFirstRowKey());
				pageModel.setNextPageLastRowKey(hbasePage.getNextPageLastRowKey());
				pageModel.setPrePageFirstRowKey(hbasePage.getPrePageFirstRowKey());
				pageModel.setPrePageLastRowKey(hbasePage.getPrePageLastRowKey());
			}else{
				pageModel.setData(0);
				pageModel.setRecordsTotal(0);
			}
		}catch (Exception e) {
			// Any failure is logged by message only and reported through resultMsg; the exception
			// is not rethrown, so the caller gets a PageModel either way.
			logger.error(e.getMessage());
			pageModel.setResultMsg("查询失败!");
		}
		return pageModel;
	}

	@Override
	public List<Vehicle> getBindingVehicles(ParamModel paramModel) {
		String vids = paramModel.getEqualMap().get("vids");
		// The vids filter must be present; a null value makes split throw. Each comma-separated id
		// becomes an element of the vids array in inMap.
		String[] vidArray = vids.split(",");
		Map<String, Object> inMap = new HashMap<String,Object>();
		inMap.put("vids", vidArray);
		paramModel.setInMap(inMap);
		List<Vehicle> vehicles = vehicleMapper.queryBindingVehicles(paramModel);
		return vehicles;
	}

	@Override
	public List<RealTimeCanTab> getCanDetail(ParamModel paramModel) {
		List<RealTimeCanTab> list = new ArrayList<RealTimeCanTab>();
		try {
			String did = paramModel.getEqualMap().get("did");
			String rowKey = paramModel.getEqualMap().get("rowKey");
			
			// Only the first returned row is used; with no rows, canMap stays empty and every item
			// below is built without a value.
			HbasePage hbasePage = bigDataNeApi.getCanByRowkey(rowKey);
			Map<String, String> canMap = new HashMap<String, String>();
			if (null != hbasePage && null != hbasePage.getRows() && hbasePage.getRows().size() > 0) {
				List<Map> rows = hbasePage.getRows();
				canMap = (Map<String, String>) rows.get(0).get("can");
			}
			
			// The vehicle is looked up by did, and its agreement id selects the CAN groups that
			// make up the tabs.
			Vehicle vehicle = vehicleMapper.queryVehicleByDid(did);
			// A did with no vehicle record has no agreement, so no groups.
			List<AgreementGroup> groupList = vehicle == null ? new ArrayList<AgreementGroup>()
					: agreementGroupMapper.queryCanGroupByAgreementId(vehicle.getAgreementId());
			
			// Each group becomes one tab: the group name is its text, its serial number as a
			// string is its type, and its items come from the comma-separated field names.
			for(AgreementGroup group : groupList){
				RealTimeCanTab tab = new RealTimeCanTab();
				tab.setText(group.getGroupName());
				tab.setType(String.valueOf(group.getGroupSn()));
				List<RealTimeCanTab> itemList = packageCanItem(canMap, group.getFieldName());
				tab.setChildren(itemList);
				list.add(tab);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			// Unlike getTransferDataRecords, failures here are logged and then rethrown wrapped in
			// a RuntimeException.
			throw new RuntimeException(e);
		}
		return list;
	}

	/**
	 * map排序
	 */
	private List<Map.Entry<String, String>> mapToSort(Map<String, String> map) {
		// Returns a new list of the map's entries in ascending key order using String.compareTo,
		// so "b10" sorts before "b2". The map itself is left unchanged.
		List<Map.Entry<String, String>> list = new ArrayList<>(map.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
			@Override
			public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
				return o1.getKey().compareTo(o2.getKey());
			}
		});
		return list;
	}
	
	/**
	 * 封装Can数据
	 * 
	 * @param canMap
	 * @param showColumns
	 * @return
	 * @throws ParseException
	 */
	protected List<RealTimeCanTab> packageCanItem(Map<String, String> canMap, String showColumns) throws ParseException {
		List<RealTimeCanTab> itemList = new ArrayList<RealTimeCanTab>();
		
		// The comma-separated field names keep their order, so the items follow the order set in
		// the group configuration.
		String[] columns = showColumns.split(",");
		
		for(String column : columns){
			// The two battery list fields expand into a tree instead of a single item; a missing
			// value adds nothing for them.
			if("battGroupTempList".equals(column) || "battGroupVoltList".equals(column)){
				String value = canMap.get(column);
				if(null != value){
					// Packs are separated by "_" and the groups within a pack by "|". For example,
					// "a|b_c" gives pack 0 with groups 0 and 1 holding "a" and "b", and pack 1
					// with group 0 holding "c", each followed by the column's unit.
					String[] packs = value.split("_");
					for (int i=0;i<packs.length;++i) {
					    RealTimeCanTab groupItem = new RealTimeCanTab();
					    groupItem.setText("电池包"+i);
					    List<RealTimeCanTab> childrenList = new ArrayList<RealTimeCanTab>();
					    String[] groups = packs[i].split("\\|");
					    for (int j=0;j<groups.length;++j) {
					        RealTimeCanTab item = new RealTimeCanTab();
					        item.setText("电池组"+j);
					        item.setValue(groups[j]+Cache.canInfoUnitMap.get(column));
					        childrenList.add(item);
					        groupItem.setChildren(childrenList);
					    }
					    itemList.add(groupItem);
					}
				}
			} else {
				RealTimeCanTab item = new RealTimeCanTab();
				// The label is the field's display name from Cache.canInfoMap, with its unit in
				// parentheses when Cache.canInfoUnitMap has a non-empty one.
				if(Cache.canInfoUnitMap.get(column)!=null && !"".equals(Cache.canInfoUnitMap.get(column))){
					item.setText(Cache.canInfoMap.get(column)+"("+Cache.canInfoUnitMap.get(column)+")");
				}else{
					item.setText(Cache.canInfoMap.get(column));
				}
				// A field missing from canMap still yields an item, with a label but no value.
				if(canMap.containsKey(column)){
					item.setValue(canMap.get(column));
					
					if(column.equals("alarms") && canMap.get(column) != null){
						// Each "|"-separated alarm code is replaced by its Cache.alarmCodeMap name
						// when one exists and kept as is otherwise. The trailing "|" is then cut
						// off, so "A|B" with only A known becomes the name of A, a "|", and B.
						String[] alarms = canMap.get(column).split("\\|");
						StringBuilder sb = new StringBuilder();
						for(String alarm : alarms){
							sb.append((Cache.alarmCodeMap.get(alarm)==null?alarm:Cache.alarmCodeMap.get(alarm))).append("|");
						}
						item.setValue(sb.substring(0, sb.length()-1));
					}
					
					if(column.equals("GPSLocationStatus")){
						// For GPSLocationStatus, "0" means located and any other value means not
						// located; GPSPositioningStatus below uses the opposite codes.
						if(canMap.get(column).equals("0")){
							item.setValue("已定位");
						}else{
							item.setValue("未定位");
						}
					}
					
					if(column.equals("GPSPositioningStatus")){
						// For GPSPositioningStatus, "1" means located and "0" means not located;
						// any other value is shown raw.
						if(canMap.get(column).equals("1")){
							item.setValue("已定位");
						}else if(canMap.get(column).equals("0")){
							item.setValue("未定位");
						}else{
							item.setValue(canMap.get(column));
						}
					}
					
					if(column.equals("TIME") || column.equals("GPSDateTime")){
						// Both timestamps are stored in compact yyyyMMddHHmmss form and shown in
						// dashed form; a ParseException propagates to getCanDetail. A new
						// SimpleDateFormat is built on each call because that class is not
						// thread-safe.
						item.setValue(DateUtil.format(new SimpleDateFormat("yyyyMMddHHmmss").parse(canMap.get(column)), "yyyy-MM-dd HH:mm:ss"));
					}
				}
				itemList.add(item);
			}
		}
		
		return itemList;
	}

	@Override
	public List<String> queryAllVinMap(String idPath) {
		ParamModel paramModel = new ParamModel();
		Map<String, String> likeMap = new HashMap<String,String>();
		// idPath goes into likeMap, not equalMap; the mapper's SQL defines how the like match is
		// applied.
		likeMap.put("idPath", idPath);
		paramModel.setLikeMap(likeMap);
		List<String> list = vehicleMapper.queryAllVinList(paramModel);
		return list;
	}

	@Override
	public boolean isExistBinding(ParamModel paramModel) {
		// Any non-null row from the mapper counts as an existing binding.
		if(vehicleMapper.queryBindingVehicle(paramModel)!=null){
			return true;
		}
		return false;
	}

	@Override
	public List<Platform> queryAllPlatform() {
		return platformMapper.queryAllPlatform();
	}

	@Override
	public List<String> queryVehicleListByParam(ParamModel paramModel) {
		return vehicleMapper.queryVehicleListByParam(paramModel);
	}

}

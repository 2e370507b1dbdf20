/*
 * Serves the remote-upgrade screens: it pages upgrade packages, vehicles and upgrade history
 * through the mappers, registers new packages, and writes one history row per terminal when an
 * upgrade is issued. Every package or history row read back gets its url built as the configured
 * ftpUrl followed by its fileName. Each paged query runs the count first and fetches the list only
 * when that count is positive, then puts the count in both the total and the filtered fields.
 * Class-level @Transactional makes each public method run as one transaction.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.TbRemoteUpgrade;
import com.belnemex.domain.ThUpgradeHistory;
import com.belnemex.domain.Vehicle;
import com.belnemex.mapper.TbRemoteUpgradeMapper;
import com.belnemex.mapper.ThUpgradeHistoryMapper;
import com.belnemex.mapper.VehicleMapper;
import com.belnemex.service.RemoteUpgradeService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RemoteUpgradeServiceImpl implements RemoteUpgradeService{

	@Autowired
	private TbRemoteUpgradeMapper tbRemoteUpgradeMapper;
	
	@Autowired
	private ThUpgradeHistoryMapper thUpgradeHistoryMapper;
	
	@Autowired
	private VehicleMapper vehicleMapper;

	/**
	 * Prefix that is joined directly to each fileName with no separator added, so it must end with
	 * whatever the path needs; for example "/pkg/" plus "a.bin" gives "/pkg/a.bin".
	 */
	@Value("${ftpUrl}")
	private String ftpUrl;
	
	@Override
	public PageModel queryUpgradeListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		int count = tbRemoteUpgradeMapper.queryUpgradeCount(paramModel);
		if (count > 0) {
			List<TbRemoteUpgrade> list = tbRemoteUpgradeMapper.queryUpgradeListForPage(paramModel);
			if(list.size() > 0){
				for(TbRemoteUpgrade upgrade : list){
					upgrade.setUrl(ftpUrl+upgrade.getFileName());
				}
			}
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else {
			// With no matching rows the data field holds 0 instead of a list, and both totals stay
			// unset.
			result.setData(0);
		}
		return result;
	}
	
	@Override
	public TbRemoteUpgrade queryUpgrade(String id) {
		TbRemoteUpgrade tbRemoteUpgrade = tbRemoteUpgradeMapper.queryUpgrade(id);
		if(null != tbRemoteUpgrade){
			tbRemoteUpgrade.setUrl(ftpUrl+tbRemoteUpgrade.getFileName());
		}
		return tbRemoteUpgrade;
	}
	
	@Override
	public PageModel insertUpGrade(TbRemoteUpgrade tbRemoteUpgrade) {
		PageModel result = new PageModel();
		if(null != tbRemoteUpgrade){
			//判断升级包文件名是否已经存在，已经存在则不再创建
			TbRemoteUpgrade upgrade = tbRemoteUpgradeMapper.queryUpgrade(tbRemoteUpgrade.getFileName());
			if(null != upgrade){
				result.setResultMsg(Constant.MES_EXIT_VERSION);
				return result;
			}
			// Model is kept only for protocol type "1"; any other type, including a null type,
			// stores model as null.
			if (!"1".equals(tbRemoteUpgrade.getProtocolType())) {
				tbRemoteUpgrade.setModel(null);
			}
			// The id is generated here, replacing any id the caller sent, and createTime is
			// stamped just before the insert.
			tbRemoteUpgrade.setId(UUIDGenerator.getUUID());
			tbRemoteUpgrade.setCreateTime(new Date());
			int count = tbRemoteUpgradeMapper.insertUpgrade(tbRemoteUpgrade);
			// The message follows the affected-row count returned by the insert.
			String msg = count > 0 ? Constant.MES_SUCCESS_ADD : Constant.MES_FAIL_ADD;
			result.setResultMsg(msg);
		}else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel queryVehicleListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		Map<String, String> equalMap = paramModel.getEqualMap();
		Map<String, Object> inMap = new HashMap<>();
		// Comma-separated ids, for example "a,b", become an array of two entries under the key
		// dids in the in-condition map.
		String dids = equalMap.get("dids");
		if(null != dids){
			inMap.put("dids", dids.split(","));
			paramModel.setInMap(inMap);
		}
		
		// The number range applies only when prefix, start and end are all present; start and end
		// must parse as integers, or parseInt throws NumberFormatException.
		if(null != equalMap.get("prefixNumber") && null != equalMap.get("startNumber") && null != equalMap.get("endNumber")){
			String prefixNumber = equalMap.get("prefixNumber");
			int startNumber = Integer.parseInt(equalMap.get("startNumber"));
			int endNumber = Integer.parseInt(equalMap.get("endNumber"));
			//编号为5位整数，区间长度不超过5位编号的总数
			long lastNumber = Math.min(endNumber, startNumber + 99999L);
			List<String> queryNumber = new ArrayList<>();
			// The loop counter is long so that i <= lastNumber still ends when endNumber is
			// Integer.MAX_VALUE. For example, prefix "A", start 7 and end 9 yield A00007, A00008
			// and A00009, and a range is capped at 100000 entries.
			for(long i=startNumber; i<=lastNumber; i++){
				queryNumber.add(prefixNumber+numberFormat((int) i));
			}
			inMap.put("queryNumber", queryNumber);
			// Both filters share one inMap, so when dids and the range are both given the mapper
			// sees both keys. When neither is given, the caller's own inMap is left in place.
			paramModel.setInMap(inMap);
		}
		
		int count = vehicleMapper.queryVehicleCount(paramModel);
		if (count > 0) {
			List<Vehicle> list = vehicleMapper.queryVehicleListForPage(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else {
			result.setData(0);
		}
		return result;
	}

	@Override
	public PageModel remoteUpgrade(ThUpgradeHistory thUpgradeHistory) {
		PageModel result = new PageModel();
		if(null != thUpgradeHistory){
			//为每个终端插入一条升级记录
			String[] dids = thUpgradeHistory.getDids().split(",");
			List<ThUpgradeHistory> list = new ArrayList<>();
			// One millisecond timestamp is shared by every row written in this call, so rows from
			// one issue step carry the same upgradeNo and upgradeTime. For example, dids "d1,d2"
			// give two rows with an equal upgradeNo.
			Long upgradeNo = System.currentTimeMillis(); 
			Date upgradeTime = new Date();
			for(String did : dids){
				ThUpgradeHistory history = new ThUpgradeHistory();
				history.setUpgradeNo(upgradeNo);
				history.setUpgradeId(thUpgradeHistory.getUpgradeId());
				history.setDid(did);
				history.setCreateBy(thUpgradeHistory.getCreateBy());
				history.setUpgradeTime(upgradeTime);
				history.setRetryCount(thUpgradeHistory.getRetryCount());
				history.setChargeUpgrade(thUpgradeHistory.getChargeUpgrade());//是否充电升级
				list.add(history);
			}
			// All rows go in one batch insert, and the success message is set without checking the
			// returned count.
			thUpgradeHistoryMapper.insertHistoryBatch(list);
			result.setResultMsg("操作成功");
		}else {
			result.setResultMsg("操作失败");
		}
		return result;
	}

	@Override
	public PageModel queryUpgradeHistoryForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		int count = thUpgradeHistoryMapper.queryUpgradeHistoryCount(paramModel);
		if (count > 0) {
			List<ThUpgradeHistory> list = thUpgradeHistoryMapper.queryUpgradeHistoryListForPage(paramModel);
			if(list.size() > 0){
				for(ThUpgradeHistory thUpgradeHistory : list){
					thUpgradeHistory.setUrl(ftpUrl+thUpgradeHistory.getFileName());
				}
			}
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else {
			result.setData(0);
		}
		return result;
	}

	@Override
	public List<Vehicle> queryOrgRoot(String orgId) {
		return vehicleMapper.queryOrgRoot(orgId);
	}
	
	@Override
	public List<String> queryAllDidList(ParamModel paramModel) {
		// Splits dids in the same way as queryVehicleListForPage; without dids the caller's inMap
		// is left unchanged.
		String dids = paramModel.getEqualMap().get("dids");
		if(null != dids){
			Map<String, Object> inMap = new HashMap<>();
			inMap.put("dids", dids.split(","));
			paramModel.setInMap(inMap);
		}
		return vehicleMapper.queryAllDidList(paramModel);
	}

	@Override
	public List<ThUpgradeHistory> exportUpdateHistory(ParamModel paramModel) {
		List<ThUpgradeHistory> list = thUpgradeHistoryMapper.exportUpdateHistory(paramModel);
		if(list.size() > 0){
			for(ThUpgradeHistory thUpgradeHistory : list){
				thUpgradeHistory.setUrl(ftpUrl+thUpgradeHistory.getFileName());
			}
		}
		return list;
	}

	@Override
	public Map<String, String> queryAllDidMap(String idPath) {
		ParamModel paramModel = new ParamModel();
		Map<String, String> likeMap = new HashMap<>();
		// idPath is used as a like-condition on the vehicle query. Each returned did maps to
		// itself, so the map works as a lookup set and duplicate dids collapse into one key.
		likeMap.put("idPath", idPath);
		paramModel.setLikeMap(likeMap);
		Map<String, String> result = new HashMap<>();
		List<String> list = vehicleMapper.queryAllDidList(paramModel);
		if(null != list && list.size() > 0){
			for(String did : list){
				result.put(did, did);
			}
		}
		return result;
	}
	
	/**
	 * 按指定的格式格式化数字并转换为字符串
	 */
	private String numberFormat(int number) {
		NumberFormat nf = NumberFormat.getInstance();// 创建NumberFormat
		nf.setGroupingUsed(false); // 去掉,
		// Setting both maximum and minimum to 5 pads to five digits, so 42 becomes 00042, while
		// larger values lose their leading digits, so 123456 becomes 23456.
		nf.setMaximumIntegerDigits(5);// 整数位数
		nf.setMinimumIntegerDigits(5);
		return nf.format(number);
	}
	
}

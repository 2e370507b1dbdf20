package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.TbRemoteUpgrade;
import com.belnemex.domain.ThUpgradeHistory;
import com.belnemex.domain.Vehicle;

import java.util.List;
import java.util.Map;

public interface RemoteUpgradeService {

    /**
     * 远程升级分页查询升级包信息
     *
     * @param paramModel
     * @return
     */
    PageModel queryUpgradeListForPage(ParamModel paramModel);

    /**
     * 根据id查询升级包信息
     * @param id
     * @return
     */
    TbRemoteUpgrade queryUpgrade(String id);

    /**
     * 新增升级包信息信息
     * @param tbRemoteUpgrade
     * @return
     */
    PageModel insertUpGrade(TbRemoteUpgrade tbRemoteUpgrade);

    /**
     * 远程升级分页查询车辆信息
     *
     * @param paramModel
     * @return
     */
    PageModel queryVehicleListForPage(ParamModel paramModel);

    /**
     * 根据条件判断，批量插入，远程升级数据信息
     *
     * @param thUpgradeHistory
     * @return
     */
    PageModel remoteUpgrade(ThUpgradeHistory thUpgradeHistory);

    /**
     * 分页查询远程升级信息
     *
     * @param paramModel
     * @return
     */
    PageModel queryUpgradeHistoryForPage(ParamModel paramModel);

    /**
     * 查询所有企业ID,根据企业ID查询所有车辆信息
     *
     * @param id
     * @return
     */
    List<Vehicle> queryOrgRoot(String id);

    /**
     * 查询所有车辆的VIN码
     * @param paramModel
     * @return
     */
    List<String> queryAllDidList(ParamModel paramModel);

    /**
     * 导出所有远程升级数据
     *
     * @param paramModel
     * @return
     */
    List<ThUpgradeHistory> exportUpdateHistory(ParamModel paramModel);

    /**
     * 获取车辆VIN码与车牌号的键值对
     * @param id
     * @return
     */
    Map<String, String> queryAllDidMap(String id);
}

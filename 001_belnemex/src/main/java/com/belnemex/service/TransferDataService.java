package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.Platform;
import com.belnemex.domain.PlatformVehicle;
import com.belnemex.domain.RealTimeCanTab;
import com.belnemex.domain.Vehicle;

import java.util.List;
import java.util.Map;

public interface TransferDataService {

    /**
     * 分页查询数据转发平台信息
     *
     * @param paramModel
     * @return
     */
    public PageModel queryPlatformListForPage(ParamModel paramModel);

    /**
     * 根据ID查询平台信息
     *
     * @param id 平台ID
     * @return
     */
    public Platform queryPlatform(String id);

    /**
     * 新增转发平台
     *
     * @param platform 转发平台对象
     * @return
     */
    public PageModel insertPlatform(Platform platform);

    /**
     * 修改转发平台
     *
     * @param platform 转发平台对象
     * @return
     */
    public PageModel updatePlatform(Platform platform);

    /**
     * 删除转发平台
     *
     * @param platform 转发平台对象
     * @return
     */
    public PageModel deletePlatform(Platform platform);

    /**
     * 分页查询数据转发平台绑定车辆信息
     *
     * @param paramModel
     * @return
     */
    public PageModel queryPlatformVehicleListForPage(ParamModel paramModel);

    /**
     * 解除绑定车辆
     *
     * @param platformVehicle 绑定关系
     * @return
     */
    public PageModel deletePlatformVehicle(PlatformVehicle platformVehicle);

    /**
     * 批量绑定车辆
     *
     * @param paramModel 绑定关系
     * @return
     */
    public PageModel insertBatch(ParamModel paramModel);

    List<PlatformVehicle> queryplatformVehicle(String id);

    public PageModel queryVehicleByPlatformListForPage(ParamModel modelParam);

    Platform queryPlatform(Map<String, String> param);

    PlatformVehicle queryplatformVehicle(Map<String, String> param);

    /**
     * 分页查询数据转发平台绑定车辆信息api
     *
     * @param paramModel
     * @return
     */
    public PageModel getTransferDataRecords(ParamModel paramModel);

    public List<Vehicle> getBindingVehicles(ParamModel paramModel);

    public List<RealTimeCanTab> getCanDetail(ParamModel paramModel);
    
    /**
     * 查询所有VIN码
     *
     * @param id 转发平台id
     * @return
     */
    List<String> queryAllVinMap(String id);
    
    /**
     * 查询是否存在车辆绑定关系
     * @param paramModel
     * @return
     */
    public boolean isExistBinding(ParamModel paramModel);
    
    /**
     * 查询所有转发平台
     * @return
     */
    public List<Platform> queryAllPlatform();
    
    public List<String> queryVehicleListByParam(ParamModel paramModel);

}

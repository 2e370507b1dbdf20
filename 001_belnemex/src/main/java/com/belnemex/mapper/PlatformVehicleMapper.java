package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.PlatformVehicle;

import java.util.List;
import java.util.Map;

/**
 * 平台通道Mapper类
 */
public interface PlatformVehicleMapper {

    /**
     * @Description 分页查询平台通道
     * @Param: [paramModel]
     */
    List<PlatformVehicle> queryListForPage(ParamModel paramModel);

    /**
     * @Description 平台通道计数
     * @Param: [paramModel]
     */
    int queryCount(ParamModel paramModel);

    /**
     * @Description 添加平台通道
     * @Param: [platformVehicle]
     */
    int insertPlatformVehicle(PlatformVehicle platformVehicle);

    /**
     * @Description 通过platformId停用平台通道
     * @Param: [platformVehicle]
     */
    int updatePlatformVehicle(PlatformVehicle platformVehicle);

    /**
     * @Description 批量添加平台通道
     * @Param: [vehicleId platformIds]
     */
    int insertBatch(ParamModel paramModel);

    /**
     * @Description 通过platformId停用平台通道
     * @Param: [platformId]
     */
    int updateBatch(String platformId);

    /**
     * @Description 查询转推至此对接平台的所有车辆及通道绑定关系
     * @Param: [platformId]
     */
    List<PlatformVehicle> queryplatformVehicles(String platformId);

    /**
     * @Description 查询指定车辆对应通道
     * @Param: [map]
     */
    PlatformVehicle queryplatformVehicle(Map<String, String> map);
}

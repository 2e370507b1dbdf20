/*
 * Declares vehicle queries: paged lists for vehicles, terminal dids and platform-linked vehicles,
 * each with a count taking the same ParamModel (queryVehicleCount, queryDidCount,
 * queryByPlatformCount). It also declares lookups of a single Vehicle by id, did, vin or a
 * ParamModel, and flat string lists.
 */
package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.Vehicle;

import java.util.List;

public interface VehicleMapper {
    /**
     * 自定义查询
     */
    int queryVehicleCount(ParamModel paramModel);

    /**
     * 自定义条件分页查询
     */
    List<Vehicle> queryVehicleListForPage(ParamModel paramModel);

    /**
     * 查询DID详情
     */
    List<Vehicle> queryDidList(ParamModel paramModel);

    /**
     * 查询DID数量
     */
    int queryDidCount(ParamModel paramModel);

    /**
     * 查询组织机构顶级
     */
    List<Vehicle> queryOrgRoot(String id);

    /**
     * 查询所有的终端did
     */
    List<String> queryAllDidList(ParamModel paramModel);

    /**
     * 根据该机构下的对接平台 查询拥有这些平台权限的车辆
     */
    List<Vehicle> queryByPlatform(ParamModel paramModel);


    /**
     * 查询拥有这些平台权限的车辆的条数
     */
    int queryByPlatformCount(ParamModel paramModel);

    /**
     * 根据终端did 查询车辆绑定信息
     */
    List<Vehicle> queryBindingVehicles(ParamModel paramModel);


    /**
     * 根据车辆id查询车辆终端信息
     */
    Vehicle queryVehicleModelInfo(String id);

    /**
     * 查询所有车辆vin
     */
    List<String> queryAllVinList(ParamModel paramModel);


    /**
     * 查询车辆绑定信息
     */
    Vehicle queryBindingVehicle(ParamModel paramModel);


    /**
     * 根据终端id查询车辆信息
     */
    Vehicle queryVehicleByDid(String did);

    /**
     * 根据车辆唯一标识vin查询车辆终端信息
     */
    Vehicle queryVehicleByVin(String vin);

	/**
	 * Returns strings rather than Vehicle rows, like queryAllDidList and queryAllVinList, and is
	 * filtered by a ParamModel.
	 */
	List<String> queryVehicleListByParam(ParamModel paramModel);

}

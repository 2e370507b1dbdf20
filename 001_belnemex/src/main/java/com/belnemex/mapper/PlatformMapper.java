package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.Platform;

import java.util.List;
import java.util.Map;

/**
 * 对接平台Mapper类
 */
public interface PlatformMapper {

    /**
     * 分页查询对接平台列表
     *
     * @param paramModel
     */
    List<Platform> queryListForPage(ParamModel paramModel);

    /**
     * 对接平台计数
     *
     * @param paramModel
     */
    int queryCount(ParamModel paramModel);

    /**
     * 添加对接平台
     *
     * @param platform
     */
    int insertPlatform(Platform platform);

    /**
     * 修改对接平台
     *
     * @param platform
     */
    int updatePlatform(Platform platform);

    /**
     * 查询对接平台详情
     *
     * @param map
     */
    List<Platform> queryPlatform(Map<String, String> map);

    /**
     * 判断对接平台名称是否存在
     *
     * @param map
     */
    List<Platform> ifExitPlatform(Map<String, String> map);

    /**
     * 查询启用状态下转推至同一组织机构下的对接平台信息
     *
     * @param map
     */
    Platform queryPlatformByBinding(Map<String, String> map);

    /**
     * 查询所有对接平台
     */
    List<Platform> queryAllPlatform();
}

package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.TbRemoteUpgrade;

import java.util.List;

/**
 * 远程升级
 */
public interface TbRemoteUpgradeMapper {

    /**
     * 查询升级记录总数
     */
    public int queryUpgradeCount(ParamModel paramModel);

    /**
     * 查询升级列表
     */
    public List<TbRemoteUpgrade> queryUpgradeListForPage(ParamModel paramModel);

    /**
     * 根据id查询升级详情
     */
    public TbRemoteUpgrade queryUpgrade(String id);

    /**
     * 新增远程升级包
     */
    public int insertUpgrade(TbRemoteUpgrade tbRemoteUpgrade);
}

package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.TbChannel;

import java.util.List;

/**
 * 通道
 */
public interface TbChannelMapper {

    /**
     * 查询通道CONUT
     */
    public int queryChannelCount(ParamModel paramModel);

    /**
     * 查询通道列表
     */
    public List<TbChannel> queryChannelListForPage(ParamModel paramModel);

    /**
     * 根据id查询某个通道配置信
     */
    public TbChannel queryChannel(String id);

    /**
     * 新增通道配置
     */
    public int insertChannel(TbChannel tbChannel);

    /**
     * 修改通道配置信息
     */
    public int updateChannel(TbChannel tbChannel);

    /**
     * 查询组织架构数据获取最顶级机构
     */
    public List<TbChannel> queryOrgRoot(String id);
}

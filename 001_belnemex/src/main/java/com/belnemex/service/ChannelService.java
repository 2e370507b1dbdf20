package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.TbChannel;

import java.util.List;

public interface ChannelService {

    /**
     * 分页查询渠道信息
     *
     * @param paramModel
     * @return
     */
    PageModel queryChannelListForPage(ParamModel paramModel);

    /**
     * 根据id查询渠道信息
     * @param id 渠道id
     * @return
     */
    TbChannel queryChannel(String id);

    /**
     * 新增渠道方法
     * @param tbChannel 渠道信息对象
     * @return
     */
    PageModel insertChannel(TbChannel tbChannel);

    /**
     * 修改渠道方法
     * @param tbChannel 渠道信息对象
     * @return
     */
    PageModel updateChannel(TbChannel tbChannel);

    /**
     * 查询所有渠道信息
     * @param id id为空时查询所有根节点信息
     * @return
     */
    List<TbChannel> queryOrgRoot(String id);
}

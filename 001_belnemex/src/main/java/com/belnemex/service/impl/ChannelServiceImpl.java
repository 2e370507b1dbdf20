/*
 * Implements channel queries and writes on top of TbChannelMapper, wrapping list and write
 * outcomes in a PageModel whose message or data tells the caller what happened. Because the class
 * is a transactional Spring service, each public method runs inside a transaction. Inserts stamp a
 * generated UUID and a creation time, updates stamp an update time, and lookups pass straight
 * through to the mapper.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.TbChannel;
import com.belnemex.mapper.TbChannelMapper;
import com.belnemex.service.ChannelService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ChannelServiceImpl implements ChannelService {

    @Autowired
    private TbChannelMapper tbChannelMapper;

    @Override
    public PageModel queryChannelListForPage(ParamModel paramModel) {
        PageModel result = new PageModel();
        // The count is queried first so the list query runs only when there are matching rows;
        // with zero matches the data is the integer 0 and the totals are not set.
        int count = tbChannelMapper.queryChannelCount(paramModel);
        if (count > 0) {
            List<TbChannel> list = tbChannelMapper.queryChannelListForPage(paramModel);
            result.setRecordsTotal(count);
            result.setRecordsFiltered(count);
            result.setData(list);
        } else {
            result.setData(0);
        }
        return result;
    }
    @Override
    public TbChannel queryChannel(String id) {
        return tbChannelMapper.queryChannel(id);
    }

    @Override
    public PageModel insertChannel(TbChannel tbChannel) {
        PageModel result = new PageModel();
        Date currentTime = new Date();
        if (null != tbChannel) {
        	// An existing row returned for the channel number stops the insert with the
        	// duplicate-channel message before any id is assigned.
        	TbChannel channel = tbChannelMapper.queryChannel(tbChannel.getChannelNumber());
            if(null != channel){
            	result.setResultMsg(Constant.MES_EXIT_CHANNEL);
            	return result;
            }
            tbChannel.setId(UUIDGenerator.getUUID());
            tbChannel.setCreateTime(currentTime);
            int count = tbChannelMapper.insertChannel(tbChannel);
            // A positive affected-row count means the insert succeeded.
            result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_ADD : Constant.MES_FAIL_ADD);
            }else{
                result.setResultMsg(Constant.MESSAGE_NOPARAM);
            }
        return result;
    }



    @Override
    public PageModel updateChannel(TbChannel tbChannel) {
        PageModel result = new PageModel();
        Date currentTime = new Date();
        if (null != tbChannel) {
            tbChannel.setUpdateTime(currentTime);
            int count = tbChannelMapper.updateChannel(tbChannel);
            result.setResultMsg(count > 0 ? Constant.MES_SUCCESS_MODIFY : Constant.MES_FAIL_MODIFY);
        }else{
            result.setResultMsg(Constant.MESSAGE_NOPARAM);
        }
        return result;
    }

    @Override
    public List<TbChannel> queryOrgRoot(String id) {
        return tbChannelMapper.queryOrgRoot(id);
    }
}

/*
 * Declares upgrade history calls: count and page reads over one ParamModel, a batch insert taking
 * a list, and an export read.
 */
package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.ThUpgradeHistory;

import java.util.List;

/**
 * 远程升级历史记录
 */
public interface ThUpgradeHistoryMapper {

    /**
     * 查询远程升级记录总数
     */
    public int queryUpgradeHistoryCount(ParamModel paramModel);

    /**
     * 查询升级记录列表
     */
    public List<ThUpgradeHistory> queryUpgradeHistoryListForPage(ParamModel paramModel);

    /**
     * 插入远程升级记录
     */
    public int insertHistoryBatch(List<ThUpgradeHistory> list);
    
    /**
     * Export read, filtered by a ParamModel in the same way as the paging read.
     */
    public List<ThUpgradeHistory> exportUpdateHistory(ParamModel paramModel);
}

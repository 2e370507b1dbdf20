package com.belnemex.mapper;

import com.belnemex.domain.ThMessageHistory;

import java.util.List;

/**
 * 消息下发历史
 */
public interface ThMessageHistoryMapper {

    /**
     * 批量插入下发数据
     */
    public int insertHistoryBatch (List<ThMessageHistory> list);
}

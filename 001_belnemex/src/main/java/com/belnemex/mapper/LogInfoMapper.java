package com.belnemex.mapper;

import com.belnemex.domain.LogInfo;

/**
 * 日志记录接口
 */
public interface LogInfoMapper {

    /**
     * 新增日志记录
     *
     * @param logInfo
     * @return
     */
    int insertLogInfo(LogInfo logInfo);
}

/*
 * Stores log records by passing each LogInfo straight to LogInfoMapper inside a Spring transaction
 * and returning the mapper's int result unchanged.
 */
package com.belnemex.service.impl;

import com.belnemex.domain.LogInfo;
import com.belnemex.mapper.LogInfoMapper;
import com.belnemex.service.LogInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LogInfoServiceImpl implements LogInfoService {

    @Autowired
    private LogInfoMapper logInfoMapper;


    @Override
    public int insertLogInfo(LogInfo logInfo) {
        return logInfoMapper.insertLogInfo(logInfo);
    }
}

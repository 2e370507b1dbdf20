package com.belnemex.service;

import java.util.Map;

public interface ThMessageHistoryService{

    /**
     * 批量添加消息信息
     * @param sendMap 批量添加集合
     * @param content 发送内容
     * @param operator 运营商
     * @return
     */
    int insertHistoryBatch(Map<String, String> sendMap, String content, String operator);
}

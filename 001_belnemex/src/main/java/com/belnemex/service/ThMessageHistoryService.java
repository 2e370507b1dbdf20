package com.belnemex.service;

import java.util.Map;

public interface ThMessageHistoryService{

    /**
     * 批量添加消息信息
     * @param resultMap 批量添加集合
     * @param msgType 信息类型
     * @param sendContent 发送内容
     * @return
     */
    int insertHistoryBatch(Map<String, String> resultMap, String msgType, String sendContent);
}

package com.belnemex.service;

import java.util.List;
import java.util.Map;

public interface SendMsgBjService {

    /**
     * 发送消息
     * @param messageParam 发送消息列表
     * @param messageContent 消息内容
     * @return
     */
    Map<String, String> sendMessageBatch(List<String> messageParam, String messageContent);

}

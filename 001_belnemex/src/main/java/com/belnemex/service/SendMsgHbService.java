/*
 * Declares batch sending of one message text to a list, returning a map.
 */
package com.belnemex.service;

import java.util.List;
import java.util.Map;

public interface SendMsgHbService {

    Map<String, String> sendMessageBatch(List<String> messageParam, String messageContent);

}

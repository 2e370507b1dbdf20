/*
 * Saves one message history row per entry of a number-to-result map, all in one batch insert. Each
 * row gets a new UUID, the shared content and operator, the number, the current time, and a result
 * of "1" for "OK" or "0" for anything else. A null or empty map inserts nothing and returns 0;
 * otherwise the mapper's return value is passed back.
 */
package com.belnemex.service.impl;

import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.ThMessageHistory;
import com.belnemex.mapper.ThMessageHistoryMapper;
import com.belnemex.service.ThMessageHistoryService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ThMessageHistoryServiceImpl implements ThMessageHistoryService {

    @Autowired
    private ThMessageHistoryMapper thMessageHistoryMapper;

    @Override
    public int insertHistoryBatch(Map<String, String> sendMap, String content, String operator) {
        int count = 0;
        List<ThMessageHistory> list = new ArrayList<ThMessageHistory>();
        if (null != sendMap && sendMap.size() > 0) {
            for (Map.Entry<String, String> map : sendMap.entrySet()) {
                ThMessageHistory message = new ThMessageHistory();
                message.setId(UUIDGenerator.getUUID());
                message.setSendMessage(content);
                message.setSendSimNo(map.getKey());
                message.setSendResult("OK".equals(map.getValue()) ? "1" : "0");
                // A new Date is taken per row, so rows in one batch can differ slightly in time.
                message.setSendTime(new Date());
                message.setOperators(operator);
                list.add(message);
            }
            // The mapper is called once with the full list, never once per row.
            count = thMessageHistoryMapper.insertHistoryBatch(list);
        }
        return count;
    }
}

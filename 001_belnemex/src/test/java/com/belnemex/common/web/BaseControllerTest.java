package com.belnemex.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnemex.common.obj.ParamModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaseControllerTest {

    private final BaseController controller = new BaseController();

    private static Map<String, Object> pair(String name, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("value", value);
        return map;
    }

    @Test
    public void pageParamSplitsPrefixesAndSkipsBlankValues() {
        List<Map<String, Object>> aoDatas = Arrays.asList(pair("iDisplayLength", "10"), pair("iDisplayStart", "20"),
                pair("sSearch", "abc"), pair("equal.status", "1"), pair("like.userName", "ad"),
                pair("equal.orgId", ""), pair("like.vin", null), pair("other", "x"));
        ParamModel model = controller.getPageParam(aoDatas);
        assertEquals(Integer.valueOf(10), model.getLimit());
        assertEquals(Integer.valueOf(20), model.getOffset());
        Map<String, String> equal = new HashMap<>();
        equal.put("sSearch", "abc");
        equal.put("status", "1");
        assertEquals(equal, model.getEqualMap());
        assertEquals(java.util.Collections.singletonMap("userName", "ad"), model.getLikeMap());
    }

    @Test
    public void resultMapSplitsOkFromOthersAndLeavesEmptyInputAlone() {
        Map<String, String> sendMap = new LinkedHashMap<>();
        sendMap.put("13800000001", "OK");
        sendMap.put("13800000002", "Failure");
        sendMap.put("13800000003", "ok");
        Map<String, Object> result = new HashMap<>();
        controller.getResultMap(result, sendMap);
        assertEquals(Arrays.asList("13800000001"), result.get("successList"));
        assertEquals(Arrays.asList("13800000002", "13800000003"), result.get("failList"));

        Map<String, Object> untouched = new HashMap<>();
        controller.getResultMap(untouched, new HashMap<String, String>());
        assertTrue(untouched.isEmpty());
        assertFalse(untouched.containsKey("successList"));
    }
}

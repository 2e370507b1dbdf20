/*
 * Shared helpers for the controllers: getPageParam turns name/value entries into a ParamModel with
 * paging and equal/like filters, getResultMap and getResultJson split a send map into successList
 * and failList by whether each value is "OK", and the last two build a displayMessage JSON string.
 * The class keeps no state, so subclasses may call the helpers in any order.
 */
package com.belnemex.common.web;

import com.belnemex.common.obj.ParamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sunyu.toolkit.core.JsonKit;

/**
 * 控制层基础类
 */
public class BaseController {

  /**
   * Each name and value goes through String.valueOf, so a missing value becomes the text "null";
   * when two entries share a name, the later one wins.
   */
  protected ParamModel getPageParam(List<Map<String, Object>> aoDatas) {
    Map<String, String> paramMap = new HashMap<>();
    for (Map<String, Object> aoData : aoDatas) {
      paramMap.put(String.valueOf(aoData.get("name")), String.valueOf(aoData.get("value")));
    }
    ParamModel paramModel = new ParamModel();
    Map<String, String> equalMap = new HashMap<>();
    Map<String, String> likeMap = new HashMap<>();
    // Integer.valueOf throws NumberFormatException if iDisplayLength or iDisplayStart is absent or
    // not numeric.
    paramModel.setLimit(Integer.valueOf(paramMap.get("iDisplayLength")));
    paramModel.setOffset(Integer.valueOf(paramMap.get("iDisplayStart")));
    // This is added before the loop and without its blank check, so it can hold null or "null"; an
    // equal.sSearch entry replaces it.
    equalMap.put("sSearch", paramMap.get("sSearch"));

    for (Map.Entry<String, String> map : paramMap.entrySet()) {
      String key = map.getKey();
      if (("null".equals(map.getValue())) || ("".equals(map.getValue()))) {
        continue;
      }
      // Prefixes are cut by length: equal.status=1 gives status=1 and like.name=ab gives name=ab;
      // keys with neither prefix, including the paging keys, add no filter.
      if (key.indexOf("equal.") == 0) {
        equalMap.put(key.substring(6), map.getValue());
        continue;
      }
      if (key.indexOf("like.") == 0) {
        likeMap.put(key.substring(5), map.getValue());
      }
    }

    paramModel.setEqualMap(equalMap);
    paramModel.setLikeMap(likeMap);
    return paramModel;
  }

  /**
   * 返回结果封装
   *
   * @param resultMap 返回的Map key：successList  failList
   * @param sendMap   数据队列 key：号码或名称  value:队列返回值"OK"
   */
  public void getResultMap(Map<String, Object> resultMap, Map<String, String> sendMap) {
    // An empty sendMap adds neither key to resultMap; a null value counts as a failure and goes to
    // failList.
    if (sendMap.size() > 0) {
      List<String> successList = new ArrayList<>();
      List<String> failList = new ArrayList<>();
      for (Map.Entry<String, String> map : sendMap.entrySet()) {
        if ("OK".equals(map.getValue())) {
          successList.add(map.getKey());
        } else {
          failList.add(map.getKey());
        }
      }
      resultMap.put("successList", successList);
      resultMap.put("failList", failList);
    }
  }

  /**
   * 返回结果封装
   *
   * @param sendMap   数据队列 key：号码或名称  value:队列返回值"OK"
   * @param resultMap 返回的Map key：successList  failList
   */
  public String getResultJson(Map<String, Object> resultMap, Map<String, String> sendMap) {
    // Same split as getResultMap, but the filled map is serialised with JsonKit; an empty sendMap
    // returns null rather than JSON and leaves resultMap unchanged.
    if (sendMap.size() > 0) {
      List<String> successList = new ArrayList<>();
      List<String> failList = new ArrayList<>();
      for (Map.Entry<String, String> map : sendMap.entrySet()) {
        if ("OK".equals(map.getValue())) {
          successList.add(map.getKey());
        } else {
          failList.add(map.getKey());
        }
      }
      resultMap.put("successList", successList);
      resultMap.put("failList", failList);
      String json = JsonKit.toJson(resultMap);
      return json;
    } else {
      return null;
    }
  }

  public String getJsonResult(String message) {
    return "{\"displayMessage\":\"" + message + "\"}";
  }

  public String errJsonResult() {
    return "{\"displayMessage\":\"操作失败!\"}";
  }
}

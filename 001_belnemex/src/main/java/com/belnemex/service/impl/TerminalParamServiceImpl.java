/*
 * Serves vehicle terminal pages: a paged vehicle list from the database, query and set commands
 * sent to one terminal through a command API, and a paged history of those commands read from a
 * big-data API. Both command methods first call isOnline and return a refusal message when the
 * device is offline or has no status. They then map comma-separated parameter names to enum
 * constants before calling the command API, and report success only when it answers "发送成功". The
 * history method splits each logged command on "$" and keeps GETARG and SETARG entries. It pulls
 * times and result with getValueByReg, decodes parameters with getMessageParam, sorts newest first
 * and pages the list in memory.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.PageResultModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.DateUtil;
import com.belnemex.domain.TerminalParam;
import com.belnemex.domain.ThTerminalParam;
import com.belnemex.domain.Vehicle;
import com.belnemex.mapper.VehicleMapper;
import com.belnemex.service.TerminalParamService;
import com.xiaoleilu.hutool.lang.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import uml.api.bigdata.BigDataApi;
import uml.api.bigdata.CommandApi;
import uml.api.bigdata.pojo.CmdEnvironment;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.Environment;
import uml.api.bigdata.pojo.QueryParamsEnum;
import uml.api.bigdata.pojo.SetParamsEnum;

@Service
@Transactional
public class TerminalParamServiceImpl implements TerminalParamService {

    private static Logger logger = LoggerFactory.getLogger(TerminalParamServiceImpl.class);

    @Autowired
    private CommandApi commandApi;

    @Autowired
    private BigDataApi bigDataApi;

    @Autowired
    private VehicleMapper vehicleMapper;

    @Override
    public PageModel queryVehicleListForPage(ParamModel paramModel) {
        PageModel result = new PageModel();
        // The count query runs first, and the page query runs only when the count is above zero.
        // With no rows, the data is the number 0 rather than an empty list, and the totals stay
        // unset.
        int count = vehicleMapper.queryVehicleCount(paramModel);
        if (count > 0) {
            List<Vehicle> list = vehicleMapper.queryVehicleListForPage(paramModel);
            result.setRecordsTotal(count);
            result.setRecordsFiltered(count);
            result.setData(list);
        } else {
            result.setData(0);
        }
        return result;
    }

    @Override
    public PageModel queryTerminalParam(TerminalParam terminalParam) {
        PageModel result = new PageModel();
        try {
            if (null != terminalParam) {
                // 判断车辆是否在线
                if (!isOnline(terminalParam)) {
                    result.setResultMsg("车辆不在线,不能下发控制指令");
                    return result;
                }

                // 下发终端参数查询指令
                QueryParamsEnum[] enumArray = QueryParamsEnum.values();
                // Each name is matched against getName of every QueryParamsEnum. A name that
                // matches none leaves null in its slot, so enums keeps the length of params; names
                // "a,b" where only b matches give [null, B].
                String[] params = terminalParam.getParams().split(",");
                QueryParamsEnum[] enums = new QueryParamsEnum[params.length];
                for (int i = 0; i < params.length; i++) {
                    for (QueryParamsEnum e : enumArray) {
                        if (e.getName().equals(params[i])) {
                            enums[i] = e;
                            break;
                        }
                    }
                }
                // Only the one device id is sent, together with the user name and the fixed source
                // "WEB".
                String flag = commandApi.queryParam(CmdEnvironment.新能源国标, Arrays.asList(terminalParam.getDid()), terminalParam.getUserName(), "WEB", enums);
                if (null != flag && "发送成功".equals(flag)) {
                    result.setResultMsg("指令发送成功");
                } else {
                    result.setResultMsg("指令发送失败");
                }
            } else {
                result.setResultMsg("指令发送失败");
            }
            return result;
        } catch (Exception e) {
            logger.error("下发终端参数查询指令失败:{}", e.getMessage(), e);
            // The error is logged with its stack trace and rethrown to the caller.
            throw e;
        }
    }

    @Override
    public PageModel setTerminalParam(TerminalParam terminalParam) {
        PageModel result = new PageModel();
        try {
            if (null != terminalParam) {
                // 判断车辆是否在线
                if (!isOnline(terminalParam)) {
                    result.setResultMsg("车辆不在线,不能下发控制指令");
                    return result;
                }

                // 下发终端参数设置指令
                SetParamsEnum[] enumArray = SetParamsEnum.values();
                // Names and values pair by position, so name i takes entry i of paramsValue. A
                // name matching no SetParamsEnum is dropped with its value, and a repeated name
                // keeps the later value because the map key repeats.
                String[] params = terminalParam.getParams().split(",");
                String[] paramsValue = terminalParam.getParamsValue().split(",");
                Map<SetParamsEnum, String> setParams = new HashMap<SetParamsEnum, String>();
                for (int i = 0; i < params.length; i++) {
                    for (SetParamsEnum e : enumArray) {
                        if (e.getName().equals(params[i])) {
                            setParams.put(e, paramsValue[i]);
                            break;
                        }
                    }
                }
                String flag = commandApi.setParam(CmdEnvironment.新能源国标, Arrays.asList(terminalParam.getDid()), terminalParam.getUserName(), "WEB", setParams);
                if (null != flag && "发送成功".equals(flag)) {
                    result.setResultMsg("指令发送成功");
                } else {
                    result.setResultMsg("指令发送失败");
                }
            } else {
                result.setResultMsg("指令发送失败");
            }
            return result;
        } catch (Exception e) {
            logger.error("终端参数设置指令下发失败:{}", e.getMessage(), e);
            throw e;
        }
    }

    @Override
    public PageModel queryTerminalParamHistory(ParamModel paramModel) {
        PageModel result = new PageModel();
        try {
            // Without a paramModel or its equal map, the result returns with no data and no
            // totals.
            if (null != paramModel && null != paramModel.getEqualMap()) {
                Map<String, String> equalMap = paramModel.getEqualMap();
                String vehicleNumber = equalMap.get("vehicleNumber");
                String did = equalMap.get("did");
                String startTime = equalMap.get("startTime");
                String endTime = equalMap.get("endTime");
                // 获取终端参数的下发历史记录
                List<Map> logs = bigDataApi.getCommandLog(Environment.ENERGY, did, startTime, endTime);
                if (null != logs && logs.size() > 0) {
                    List<ThTerminalParam> data = new ArrayList<>();
                    for (Map map : logs) {
                        Map commandMap = (Map) map.get("command");
                        // String.valueOf turns a missing command into the text "null", which is
                        // why the check compares against "null" rather than null.
                        String command = String.valueOf(commandMap.get("command"));
                        if (!"null".equals(command)) {
                            // Fields are split on "$": index 3 holds the command kind and index 4
                            // its parameter list.
                            String[] message = command.split("\\$");
                            String replyCommand = String.valueOf(commandMap.get("replyCommand"));
                            // TIME must be exactly 14 digits and RESULT one digit, otherwise the
                            // value is null. Receipt time and status come from the reply, and
                            // issue time from the command.
                            String receiptTime = getValueByReg(replyCommand, "TIME", 14);
                            String issuedTime = getValueByReg(command, "TIME", 14);
                            String replyStatus = getValueByReg(replyCommand, "RESULT", 1);
                            if ("GETARG".equals(message[3]) || "SETARG".equals(message[3])) {
                                ThTerminalParam thTerminalParam = new ThTerminalParam();
                                thTerminalParam.setDid(did);
                                thTerminalParam.setVehicleNumber(vehicleNumber);
                                thTerminalParam.setReceiveTimeStr(null != receiptTime ? DateUtil.stringToFormat(receiptTime): null);
                                thTerminalParam.setSendTimeStr(null != issuedTime ? DateUtil.stringToFormat(issuedTime) : null);
                                thTerminalParam.setReplyStatus(replyStatus);
                                // Type "1" marks a query (GETARG) and "2" a set (SETARG).
                                thTerminalParam.setType("GETARG".equals(message[3]) ? "1" : "2");
                                // For a query, the values read back sit in the reply and are
                                // parsed only when the reply result is "0". For a set, they come
                                // from the sent command itself.
                                if ("1".equals(thTerminalParam.getType())) {
                                    if (null != replyStatus && "0".equals(replyStatus)) {
                                        // 只有查询成功，参数不为空的情况下才解析参数
                                        if (!"null".equals(replyCommand)) {
                                            String[] receiveMessage = replyCommand.split("\\$");
                                            String params = getMessageParam(receiveMessage[4]);
                                            if (StringUtils.isNotEmpty(params)) {
                                                thTerminalParam.setParams(params);
                                            }
                                        }
                                    }
                                } else {
                                    String params = getMessageParam(message[4]);
                                    if (StringUtils.isNotEmpty(params)) {
                                        thTerminalParam.setParams(params);
                                    }
                                }
                                data.add(thTerminalParam);
                            }
                        }
                    }
                    // Sorting happens before paging, so every page follows the newest-first order
                    // of the whole list.
                    sortTerminalParamList(data);
                    /********************进行分页处理************************************/
                    int total = data.size();
                    // The page number is derived from offset and limit: offset 20 with limit 10
                    // gives page 3. A limit of 0 throws ArithmeticException on the division.
                    int page = paramModel.getOffset() / paramModel.getLimit() + 1;
                    int pageRecorders = paramModel.getLimit();
                    PageResultModel pageResult = new PageResultModel(data, pageRecorders);
                    data = pageResult.getObjects(page);
                    result.setRecordsTotal(total);
                    result.setRecordsFiltered(total);
                    // The totals count every kept row, while data holds only the requested page;
                    // an empty page is reported as 0.
                    result.setData(data.size() > 0 ? data : 0);
                } else {
                    result.setData(0);
                }
            }
            return result;
        } catch (Exception e) {
            logger.error("查询终端参数设置历史记录失败:{}", e.getMessage(), e);
            throw e;
        }
    }

    /**
     * 判断车辆是否在线
     * @param terminalParam
     * @return
     */
    private Boolean isOnline(TerminalParam terminalParam) {
        // Only the first status entry is read; a null or empty answer counts as offline.
        List<DeviceOnlineStatus> status = bigDataApi.getDeviceOnlineStatus(Environment.ENERGY, Arrays.asList(terminalParam.getDid()));
        if (null != status && status.size() > 0) {
            DeviceOnlineStatus onlineStatus = status.get(0);
            return onlineStatus.getOnline();
        }
        return false;
    }

    /**
     * 报文参数解析
     * @param commandMessage 报文信息
     * @return 参数信息：参数名称:参数值 ,参数名称:参数值
     */
    private String getMessageParam(String commandMessage) {
        // The first comma field is skipped, since the loop starts at 1. Each later field splits on
        // ":" with limit -1, so an empty value after the colon stays "". For "h,k1:v1,k2:v2" where
        // only k1 matches enum E1, the result is "E1:v1".
        StringBuffer buffer = new StringBuffer();
        if (null != commandMessage) {
            QueryParamsEnum[] queryParamsEnum = QueryParamsEnum.values();
            String[] params = commandMessage.split(",");
            for (int i = 1; i < params.length; i++) {
                String[] value = params[i].split(":", -1);
                for (QueryParamsEnum e : queryParamsEnum) {
                    if (e.getName().equals(value[0])) {
                        // The enum itself is written, not its name. Fields that match no enum are
                        // dropped, and a separator goes only between the fields written.
                        if (buffer.length() > 0) {
                            buffer.append(",");
                        }
                        buffer.append(e).append(":");
                        // Values under keys 5, 7, 8, 14, 128 and 129 are Base64 text and are
                        // decoded; other values are copied unchanged.
                        if ("5".equals(value[0])
                                || "7".equals(value[0])
                                || "8".equals(value[0])
                                || "14".equals(value[0])
                                || "128".equals(value[0])
                                || "129".equals(value[0])) {
                            buffer.append(Base64.decodeStr(value[1]));
                        } else {
                            buffer.append(value[1]);
                        }
                        break;
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 终端参数历史记录按照下发时间进行排序
     * @param list
     */
    private void sortTerminalParamList(List<ThTerminalParam> list) {
        Comparator<ThTerminalParam> comparator = new Comparator<ThTerminalParam>() {
            @Override
            public int compare(ThTerminalParam p1, ThTerminalParam p2) {
                // Descending order by send time string, newest first; entries without a send
                // time come last.
                return Comparator.nullsLast(Comparator.<String>reverseOrder()).compare(p1.getSendTimeStr(), p2.getSendTimeStr());
            }
        };
        Collections.sort(list, comparator);
    }

    /**
     * @param message 待匹配的报文
     * @param key 表达式中的key
     * @param length 长度
     * @return
     */
    private String getValueByReg(String message,String key,int length){
        String result = null;
        // key and length go into the pattern unquoted, and the digits after the first "KEY:" are
        // returned. Key RESULT with length 1 on "…RESULT:0…" gives "0". Because \d{n} has no right
        // boundary, TIME with length 14 takes the first 14 digits even when more follow. The text
        // "null" never matches, so it yields null.
        Pattern pattern = Pattern.compile("(" + key + ":)(\\d{" + length + "})");
        Matcher m = pattern.matcher(message);
        if (m.find()) {
            result = m.group(2);
        }
        return result;
    }
}

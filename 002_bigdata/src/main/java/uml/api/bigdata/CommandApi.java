package uml.api.bigdata;

import java.util.List;
import java.util.Map;

import uml.api.bigdata.pojo.CmdEnvironment;
import uml.api.bigdata.pojo.QueryParamsEnum;
import uml.api.bigdata.pojo.SetParamsEnum;
import uml.api.bigdata.pojo.TerminalControlEnum;

/**
 * Commands sent to vehicles. Each operation has a varargs or map form and an Http form that adds
 * an Integer carrier and takes a List. The plain form returns JSON with sn and error, where error
 * "0" means success, while the Http form returns JSON with a cmdId. Calling a varargs method with
 * no controls or params passes an empty array, not null. The GB variants add serverAddress and
 * serverPort as strings. In remoteUpgradeHttp the carrier comes last, while the other Http methods
 * take it before the command list. setParam keys values by SetParamsEnum, so one map holds each
 * parameter at most once. platformControl is the only command that takes no vins, and its
 * controlType is "0" to set and "1" to read.
 */
public interface CommandApi {
    /**
     * 控制命令接口：
     *
     * @param vins       车辆集合
     * @param userId     用户ID
     * @param requestId  请求ID
     * @param controls   控制命令集合，可为多个
     * @return 返回示例：{"sn":"8a5a0567-f8ef-460f-8dc2-9a341436fb5b","error":"0"},其中error=0表示操作成功
     */
    public String terminalControl(CmdEnvironment env, List<String> vins, String userId, String requestId, TerminalControlEnum... controls);

    /**
     * 国标专用控制命令接口：
     *
     * @param vins       车辆集合
     * @param userId     用户ID
     * @param requestId  请求ID
     * @param controls   控制命令集合，可为多个
     * @return 返回示例：{"sn":"8a5a0567-f8ef-460f-8dc2-9a341436fb5b","error":"0"},其中error=0表示操作成功
     */
    String terminalControlGB(CmdEnvironment env, List<String> vins, String userId, String requestId, String serverAddress, String serverPort, TerminalControlEnum... controls);

    /**
     * 控制命令接口：
     *
     * @param vins       车辆集合
     * @param userId     用户ID
     * @param requestId  请求ID
     * @param controls   控制命令集合，可为多个
     * @return 返回示例：{"cmdId":"2b89acb5-9e97-4ae4-ba7e-e7991df6c07a"},其中cmdId=2b89acb5-9e97-4ae4-ba7e-e7991df6c07a表示接口调用成功
     */
    public String terminalControlHttp(CmdEnvironment env, List<String> vins, String userId, String requestId, Integer carrier, List<TerminalControlEnum> controls);

    /**
     * 国标专用控制命令接口：
     *
     * @param vins       车辆集合
     * @param userId     用户ID
     * @param requestId  请求ID
     * @param controls   控制命令集合，可为多个
     * @return 返回示例：{"cmdId":"2b89acb5-9e97-4ae4-ba7e-e7991df6c07a"},其中cmdId=2b89acb5-9e97-4ae4-ba7e-e7991df6c07a表示接口调用成功
     */
    String terminalControlHttpGB(CmdEnvironment env, List<String> vins, String userId, String requestId, String serverAddress, String serverPort, List<TerminalControlEnum> controls);

    /**
     * 参数查询接口：
     *
     * @param vins      车辆集合
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param params    查询项，可为多个
     * @return 返回示例：{"sn":"b907383e-fcf6-4327-af1c-d86aa1ca3fb3","error":"0"},其中error=0表示操作成功
     */
    public String queryParam(CmdEnvironment env, List<String> vins, String userId, String requestId, QueryParamsEnum... params);

    /**
     * 参数查询接口：
     *
     * @param vins      车辆集合
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param params    查询项，可为多个
     * @return 返回示例：{"cmdId":"2b89acb5-9e97-4ae4-ba7e-e7991df6c07a"},其中cmdId=2b89acb5-9e97-4ae4-ba7e-e7991df6c07a表示接口调用成功
     */
    public String queryParamHttp(CmdEnvironment env, List<String> vins, String userId, String requestId, Integer carrier, List<QueryParamsEnum> params);

    /**
     * 参数设置接口：
     *
     * @param vins      车辆集合
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param params    设置项，可为多个，键为参数的ID，值为参数值
     * @return 返回示例：{"sn":"b907383e-fcf6-4327-af1c-d86aa1ca3fb3","error":"0"},其中error=0表示操作成功
     */
    public String setParam(CmdEnvironment env, List<String> vins, String userId, String requestId, Map<SetParamsEnum, String> params);

    /**
     * 参数设置接口：
     *
     * @param vins      车辆集合
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param params    设置项，可为多个，键为参数的ID，值为参数值
     * @return 返回示例：{"cmdId":"2b89acb5-9e97-4ae4-ba7e-e7991df6c07a"},其中cmdId=2b89acb5-9e97-4ae4-ba7e-e7991df6c07a表示接口调用成功
     */
    public String setParamHttp(CmdEnvironment env, List<String> vins, String userId, String requestId, Integer carrier, Map<SetParamsEnum, String> params);

    /**
     * 发起OTA升级
     *
     * @param vins      车辆集合
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param otaType   OTA类型
     * @param version   OTA升级版本
     * @param url       0x01 下载 url 此时 url 根据用户自己发来的生成(用户决策保证下载 url 稳定)
     *                  0x02 FTTP下载地址
     * @param md5       url 地址中的文件 md5，便于校验文件完整性
     * @param target    固件升级的目标平台 0x00、0x01、0x02
     * @return
     */
    public String remoteUpgrade(CmdEnvironment env, List<String> vins, String userId, String requestId, String otaType, String version, String url, String md5, String target);

    /**
     * OTA升级接口。
     *
     * @param vins      车辆列表
     * @param userId    用户ID
     * @param requestId 请求ID
     * @param otaType   OTA类型
     * @param version   OTA升级版本
     * @param url       0x01 下载 url 此时 url 根据用户自己发来的生成(用户决策保证下载 url 稳定)
     *                  0x02 FTTP下载地址
     * @param md5       url 地址中的文件 md5，便于校验文件完整性
     * @param target    固件升级的目标平台 0x00、0x01、0x02
     * @param carrier   发送到平台：0x00 发送到中转服务器：0x01 发送到MQ (服务器上启动的集群)：0x02
     * @return
     */
    public String remoteUpgradeHttp(CmdEnvironment env, List<String> vins, String userId, String requestId, String otaType, String version, String url, String md5, String target, Integer carrier);

    /**
     * 平台控制接口
     *
     * @param userId      用户ID
     * @param requestId   请求ID
     * @param controlType 操作类型：0-设置，1-读取
     * @param controlName 控制名称：partslocknum-配件锁号，memotext-备注，s280-S280配置，status-车辆状态
     * @param controlValue    控制值
     * @param operator    操作人，可为空
     * @return 返回示例：{"sn":"b907383e-fcf6-4327-af1c-d86aa1ca3fb3","error":"0"},其中error=0表示操作成功
     */
    public String platformControl(CmdEnvironment env, String userId, String requestId, String controlType, String controlName, String controlValue, String operator);
}

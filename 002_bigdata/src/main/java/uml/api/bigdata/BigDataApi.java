package uml.api.bigdata;

import java.util.List;
import java.util.Map;

import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.Environment;

/**
 * 大数据通用查询接口
 */
public interface BigDataApi {

    /**
     * 设备在线状态
     *
     * @param env  环境
     * @param dids 设备号集合
     * @return 每个设备的在线状态
     */
    List<DeviceOnlineStatus> getDeviceOnlineStatus(Environment env, List<String> dids);

    /**
     * 设备指令日志：每条为 {"command": {"command": 下发报文, "replyCommand": 应答报文}}
     *
     * @param env       环境
     * @param did       设备号
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 指令日志
     */
    List<Map> getCommandLog(Environment env, String did, String startTime, String endTime);
}

/*
 * Pairs each queryable parameter with its id, held as a String. getName returns that id, so it
 * differs from the enum's own name().
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 查询指令参数枚举, one constant per queryable parameter id (GB/T 32960), the id as name
 */
public enum QueryParamsEnum implements Serializable {
    车载终端本地存储时间周期("1"),
    正常时信息上报时间周期("2"),
    出现报警时信息上报时间周期("3"),
    远程服务与管理平台网关域名长度("4"),
    远程服务与管理平台网关域名("5"),
    远程服务与管理平台网关端口("6"),
    硬件版本("7"),
    固件版本("8"),
    车载终端心跳发送周期("9"),
    终端应答超时时间("10"),
    平台应答超时时间("11"),
    连续三次登入失败后到下一次登入的间隔时间("12"),
    公共平台域名长度("13"),
    公共平台域名("14"),
    公共平台端口("15"),
    是否处于抽样监测中("16"),
    车辆vin("128"),
    终端id("129");

    private String name;

    private QueryParamsEnum(String name) {
        this.name = name;
    }

    /**
     * For 硬件版本 this returns "7", while name() returns "硬件版本". The ids run from 1 to 16 and then
     * jump to 128 and 129.
     */
    public String getName() {
        return name;
    }
}

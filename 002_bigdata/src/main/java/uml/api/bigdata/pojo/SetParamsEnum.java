/*
 * Enum of command parameters, each constant carrying a numeric code string passed to its
 * constructor. Some constants share a code: 终端休眠使能_唤醒 and 终端休眠使能_休眠 both carry "132", and 解锁状态 and
 * 锁车状态 both carry "133", so looking a constant up by its code cannot tell these apart.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 下发指令参数枚举
 */
public enum  SetParamsEnum implements Serializable {
    车载终端本地存储时间周期("1"),
    正常时信息上报时间周期("2"),
    出现报警时信息上报时间周期("3"),

    远程服务与管理平台网关域名长度("4"),
    远程服务与管理平台网关域名("5"),
    远程服务与管理平台网关端口("6"),

    车载终端心跳发送周期("9"),
    终端应答超时时间("10"),
    平台应答超时时间("11"),
    连续三次登入失败后到下一次登入的间隔时间("12"),
    公共平台域名长度("13"),
    公共平台域名("14"),
    公共平台端口("15"),
    是否处于抽样监测中("16"),
    车辆vin("128"),
    终端id("129"),
    终端工作时间("130"),
    终端休眠时间("131"),
    终端休眠使能_唤醒("132"),

    终端休眠使能_休眠("132"),
    解锁状态("133"),
    锁车状态("133"),
    上报距离间隔("134"),
    设定蓝牙功率参数_1至8("135"),
    设定震动灵敏度参数_1至8("136"),
    设定自动锁车时间_1至255分钟("137"),
    数据上报唯一标识类型("138"),
    电池编码("139"),
    电机编码("140"),
    擦除EEPROM("141"),
    锁车使能("143"),
    充电次数("144"),
    提醒类别("145"),
    电机控制器编码("146"),
    电池型号("147"),
    电机型号("148"),
    电机控制器型号("149"),
    锁车提醒("150"),
    空调远程控制功能("151"),
    寻车功能("152"),
    车窗远程控制功能("153"),
    伴我回家功能("154"),

    设置终端系统时间("201"),
    设置宽幅("202"),
    清除里程("203"),
    清除亩数("204"),
    初始化累计里程("205"),
    初始化累计亩数("206"),
    初始化宽幅("207"),
    深度选项("208"),
    设置标定("209"),
    标定深度("210"),
    深松标准深度("211"),
    设置解锁密码("212"),
    清除密码位("213"),
    解锁设备号("214");

    /**
     * Java serializes enum constants by identifier only, so this field's value is not written out.
     */
    private String name;

    private SetParamsEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the code string, not the constant's identifier, which name() gives instead.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

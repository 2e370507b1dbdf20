package uml.api.bigdata;

import com.baomidou.mybatisplus.plugins.Page;

import java.util.List;
import java.util.Map;
import java.util.Set;

import uml.api.bigdata.pojo.Alarm;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.DeviceStatus;
import uml.api.bigdata.pojo.ElectricFence;
import uml.api.bigdata.pojo.ErrorMileage;
import uml.api.bigdata.pojo.Flag;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.Journey;
import uml.api.bigdata.pojo.LogsParams;
import uml.api.bigdata.pojo.SimpleFlag;
import uml.api.bigdata.pojo.VehicleDistributePage;
import uml.api.bigdata.pojo.VehicleModelStatistics;
import uml.api.bigdata.pojo.VehicleStatistics;
import uml.api.bigdata.pojo.xny.FlagHistoryParams;
import uml.api.bigdata.pojo.xny.OfflineStatistics;
import uml.api.bigdata.pojo.xny.OfflineStatisticsParam;
import uml.api.bigdata.pojo.xny.SynBusinessInfo;
import uml.api.bigdata.pojo.xny.TodayFlagParams;

/**
 * Vehicle, mileage, alarm, CAN and device-status queries. Paged results use the MyBatis-Plus Page
 * passed in by the caller, which is raw-typed here. getGatewayLogs is the only method declaring
 * throws Exception, so its callers must catch or rethrow. getLastCan is overloaded on String and
 * List for its first argument, so a literal null there does not compile without a cast.
 */
public interface BigDataNeApi {
    //车辆数
    Integer totalVehicles(String companyId);
    // 总里程数
    Double sumMileage(String companyId);
    // 每天总里程数
    Double sumDayMileage(String companyId, String date);

    // 每天总报警条数
    Integer sumDayAlarm(String companyId, String date);
    /**
     * 车型日里程统计
     * @param companyId
     * @param vehicleModels 车型
     * @param startDate  查询开始日期
     * @param endDate  查询结束日期
     * @param flag  true：Top15， false：最差15
     * @param page
     * @return
     */
    Page<VehicleModelStatistics> vehicleModelMileageDayStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);

    // 周统计
    Page<VehicleModelStatistics> vehicleModelMileageWeekStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);

    // 月统计
    Page<VehicleModelStatistics> vehicleModelMileageMonthStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);

    // 年统计
    Page<VehicleModelStatistics> vehicleModelMileageYearStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);
    /**
     * 车型统计
     * @param companyId
     * @param vehicleModels 车型
     * @param date  查询日期
     * @param flag  true：Top15， false：最差15
     * @param page
     * @return
     */
    Page<VehicleModelStatistics> vehicleModelMileageStatistics(String companyId, List<String> vehicleModels
            , String date, Boolean flag, Page page);

    /**
     * 获取车型在线统计情况
     * @param type  1 按日统计，2按周统计，3按月统计，4按年统计
     * @param companyId
     * @param vehicleModels
     * @param page
     * @return
     */
    Page<VehicleModelStatistics> vehicleModelOnlineStatistics(int type,String companyId, List<String> vehicleModels, Page page);

    /**
     * 日报警异常汇总统计
     * @param companyId
     * @param date  查询日期
     * @param vehicleModels
     * @param page
     * @return
     */
    Page<VehicleModelStatistics> vehicleModelAlarmDayStatistics(String companyId, String date
            , List<String> vehicleModels, Page page);

    // 周
    Page<VehicleModelStatistics> vehicleModelAlarmWeekStatistics(String companyId, String date
            , List<String> vehicleModels, Page page);

    // 月
    Page<VehicleModelStatistics> vehicleModelAlarmMonthStatistics(String companyId, String date
            , List<String> vehicleModels, Page page);

    // 年
    Page<VehicleModelStatistics> vehicleModelAlarmYearStatistics(String companyId, String date
            , List<String> vehicleModels, Page page);
    // 报警异常汇总统计
    Page<VehicleModelStatistics> vehicleModelAlarmStatistics(String companyId
            , List<String> vehicleModels, Page page);


    /**
     * 获取当前车共在线、离线车辆数量
     * @param companyId
     * @param type 1  按日类型  2 按周类型  3 按月类型 4 按年类型
     * @return
     */
    List<DeviceOnlineStatus> getDeviceOnlineStatus(int type, String companyId);

    /**
     * 获取车辆当前信息，CAN数据
     *
     * @param vin
     * @param companyId 车队id,管理员可为空
     * @return
     */
    Map getLastCan(String vin, String companyId);

    /**
     * 批量获取车辆当前信息，CAN数据
     *
     * @param vins 待查询车辆集合
     * @param companyId 车队id,管理员可为空
     * @return 车辆当前信息列表
     */
    List<Map> getLastCan(List<String> vins, String companyId);

    /**
     * 获取当前日期车辆的总报警情况
     * @param company
     * @return 告警等级、告警条数
     */
    List<Alarm> totalAlarmLevel(String company, String date);

    /**
     * 获取车辆告警信息明细
     * @param company
     * @param date
     * @return
     */
    List<Alarm> alarmDetail(String company, String date, Integer alarmId, String vin);

    /**
     * 告警信息分页查询
     * @param company
     * @param date
     * @param alarmId
     * @param page
     * @return
     */
    Page<Alarm> alarmInfo(String company, String date, Integer alarmId, String vin, Page page);

    /**
     * 获取当天行程信息，最外层是行程，每个行程中包括关注的关键CAN参数
     *
     * @param vin
     * @param date
     * @return 行程id,开始时间，结束时间
     */
    List<Journey> getJourney(String vin, String date);

    /**
     * 获取车辆行程信息
     *
     * @param vin
     * @param date
     * @param index
     * @return
     */
    HbasePage getJourneyDetail(String vin, String date, Integer index);

    /**
     * Hbase 历史CAN数据查询
     * @param vin 待查询车辆
     * @param startTime 查询开始时间
     * @param endTime 查询结束时间
     * @param byTime true  ；  byMileage  false
     * @param pageSize
     * @param condition 查询条件 等号前面为条件，后面是条件值  例: A01=xx
     * @param direction 查询方向   正向  ： next 反向 ： prev
     * @return
     */
    HbasePage getCan(String vin, String startTime, String endTime, Boolean byTime, Integer pageSize, String condition, String direction);

    /**
     * 根据rowkey获取Hbase CAN数据
     * @param rowkey
     * @return
     */
    HbasePage getCanByRowkey(String rowkey);

    //车辆日里程统计
    /**
     *车辆里程统计
     * @param companyId
     * @param vehicleModels
     * @param startDate  查询开始日期
     * @param endDate  查询结束时间
     * @param flag  true：Top15， false：最差15
     * @param sortOrder 排序：升序之|倒叙
     * @param page
     * @return
     */
    Page<VehicleStatistics> getVehicleDayStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, String sortOrder,Page page);
    /**
     * Overload without sortOrder. A seven-argument call picks the sortOrder variant even when
     * sortOrder is null, so leaving the argument out is the only way to reach this one.
     */
    Page<VehicleStatistics> getVehicleDayStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag,Page page);
    // 车辆周统计
    Page<VehicleStatistics> getVehicleWeekStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, String sortOrder, Page page);
    /**
     * Same overload pair as getVehicleDayStatistics: a six-argument call selects this variant.
     */
    Page<VehicleStatistics> getVehicleWeekStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);
    // 车辆月统计
    Page<VehicleStatistics> getVehicleMonthStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, String sortOrder, Page page);
    /**
     * Overload without sortOrder, chosen by a six-argument call.
     */
    Page<VehicleStatistics> getVehicleMonthStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);
    // 车辆年统计
    Page<VehicleStatistics> getVehicleYearStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, String sortOrder, Page page);
    /**
     * Overload without sortOrder, chosen by a six-argument call.
     */
    Page<VehicleStatistics> getVehicleYearStatistics(String companyId, List<String> vehicleModels
            , String startDate, String endDate, Boolean flag, Page page);
    /**
     * 车辆统计
     * @param companyId
     * @param vehicleModels 车型
     * @param date  查询日期
     * @param flag  true：Top15， false：最差15
     * @param sortOrder 排序：升序之|倒叙
     * @param page
     * @return
     */
    Page<VehicleStatistics> getVehicleStatistics(String companyId, List<String> vehicleModels
            , String date, Boolean flag, String sortOrder,Page page);
    /**
     * Overload of getVehicleStatistics without sortOrder, which a five-argument call reaches.
     */
    Page<VehicleStatistics> getVehicleStatistics(String companyId, List<String> vehicleModels
            , String date, Boolean flag, Page page);
    // 里程异常统计
    Page<ErrorMileage> getErrorMileage(String companyId, boolean isType, List<String> vehicleModels, String startDate, String endDate, Page page);
    //获取各个车型的分布情况款式分布， flag true:控制器型号（默认），false：车型
    VehicleDistributePage getVehicleDistributes(String companyId, boolean flag, Integer type);
    //获取gateway日志信息
    HbasePage getGatewayLogs(LogsParams params) throws Exception;
    //获取转发日志信息
    HbasePage getTransferLogs(LogsParams params);

    /**
     * 当天日期车辆开关状态
     *
     * @param params 查询参数
     * @return 车辆开关状态列表
     */
    List<SimpleFlag> getTodayFlag(TodayFlagParams params);

    /**
     * 获取车辆开关记录
     *
     * @param params 查询参数
     * @return 车辆开关记录
     */
    Set<Flag> getFlagAlone(FlagHistoryParams params);

    /**
     * 获取命令结果
     *
     * @param sendId 返回命令接口返回的ID
     * @return 命令结果
     */
    String getCommandResult(String sendId);

    /**
     * Same parameter and result types as getOfflineRecord, so the two are told apart only by name.
     */
    Page<OfflineStatistics> getRealtimeOfflineRecord(OfflineStatisticsParam param);

    Page<OfflineStatistics> getOfflineRecord(OfflineStatisticsParam param);

    /**
     * vins arrives as one string rather than a list, and the result maps strings to strings, so
     * any structure travels as text.
     */
    Map<String, String> getRunStatisticsByWeek(String company, String vins, boolean json);

    /**
     * The date is a string whose format the signature does not fix.
     */
    Map<String, String> getWeekRunningData(String company, String date);

    /**
     * Same signature as BigDataFarmApi.vehicleFenceBind.
     */
    String vehicleFenceBind(ElectricFence fence);

    /**
     * Device queries come in count and detail pairs sharing tenantId, deviceType and filter. Pass
     * both members of a pair the same values when the count is shown beside the detail list.
     */
    Integer getDevicesCount(String tenantId, int deviceType, String filter);
    /**
     * pager and pagerSize select the page, while the other detail methods name the size pageSize.
     */
    List<DeviceStatus> getDevicesDetail(String tenantId, int deviceType, int pager, int pagerSize, String filter);
    /**
     * Unlike the other counts, this returns a map of Long counts keyed by name rather than a
     * single Integer.
     */
    Map<String,Long> getOnlineDevicesCount(String tenantId, int deviceType, String filter);
    List<DeviceStatus> getOnlineDevicesDetail(String tenantId, int deviceType, int pager, int pageSize, String filter);
    Integer getOfflineDevicesCount(String tenantId, int deviceType, String filter);
    List<DeviceStatus> getOfflineDevicesDetail(String tenantId, int deviceType, int pager, int pageSize, String filter);
    Integer getChargeDevicesCount(String tenantId, int deviceType, String filter);
    List<DeviceStatus> getChargeDevicesDetail(String tenantId, int deviceType, int pager, int pageSize, String filter);
    Integer getLockDevicesCount(String tenantId, int deviceType, String filter);
    List<DeviceStatus> getLockDevicesDetail(String tenantId, int deviceType, int pager, int pageSize, String filter);
    /**
     * Takes the whole batch in one call and returns a single Integer.
     */
    Integer synBusinessInfo(List<SynBusinessInfo> infos);
}

/*
 * Declares the query and management calls for farm device data. They cover latest and historical
 * device and work records, day/week/month/year/total statistics, online status, software and
 * hardware version counts, command results, forwarding ("transmit") settings and fence binding.
 * Results come in three shapes: PageHelper PageInfo pages, HbasePage pages, and plain maps or
 * lists. Each statistics query shares StatisticsInfoParam, and each history query shares
 * HistoryInfoParam or HistoryWorkInfoParam, so one parameter object can be reused across related
 * calls.
 */
package uml.api.bigdata;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uml.api.bigdata.pojo.ElectricFence;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.farm.CustomDetltaStatistics;
import uml.api.bigdata.pojo.farm.ErrorMsgParam;
import uml.api.bigdata.pojo.farm.FarmStatisticsInfo;
import uml.api.bigdata.pojo.farm.HistoryInfoParam;
import uml.api.bigdata.pojo.farm.HistoryWorkInfoParam;
import uml.api.bigdata.pojo.farm.LastestDeviceConfigInfoParam;
import uml.api.bigdata.pojo.farm.LastestInfoParam;
import uml.api.bigdata.pojo.farm.LastestWorkInfoParam;
import uml.api.bigdata.pojo.farm.OnlineStatusDidsParam;
import uml.api.bigdata.pojo.farm.OnlineStatusParam;
import uml.api.bigdata.pojo.farm.OnlineTotalParam;
import uml.api.bigdata.pojo.farm.OnlinesByDayParam;
import uml.api.bigdata.pojo.farm.StatisticsInfoParam;

public interface BigDataFarmApi {
    //车辆最新信息
    public PageInfo<?> getLastestInfos(LastestInfoParam param);
    //历史信息
    public HbasePage getHistoryInfo(HistoryInfoParam param);
    /**
     * Takes the same parameter type and returns the same page type as getHistoryInfo, so callers
     * can switch between the two without changing their inputs.
     */
    public HbasePage getHistoryInfo2(HistoryInfoParam param);
    //历史车辆详细信息By rowkey
    public Map getHistoryInfoByRowKey(String rowKey);
    //车辆历史作业信息作业信息
    public HbasePage getHistoryWorkInfo(HistoryWorkInfoParam param);
    //历史车辆详细作业信息By rowkey
    public Map getHistoryWorkInfoByRowkey(String rowkey);
    //车辆最新作业信息
    public PageInfo<?> getLastestWorkInfo(LastestWorkInfoParam param);
    //车辆最新系统配置参数
    public HbasePage getLastestDeviceConfigInfos(LastestDeviceConfigInfoParam param);

    /**
     * Uses the same HistoryWorkInfoParam as getHistoryWorkInfo but returns a String-keyed map
     * rather than a page.
     */
    public Map<String,Object> getHistoryWorkInfoSum(HistoryWorkInfoParam param);
    //统计数据  天
    public PageInfo<?> getStatisticsInfo_Day(StatisticsInfoParam param);
    //统计数据  周
    public PageInfo<?> getStatisticsInfo_Week(StatisticsInfoParam param);
    //统计数据  月
    public PageInfo<?> getStatisticsInfo_Month(StatisticsInfoParam param);
    //统计数据  年
    public PageInfo<?> getStatisticsInfo_Year(StatisticsInfoParam param);
    //统计数据  累计
    public PageInfo<?> getStatisticsInfo_Total(StatisticsInfoParam param);
    //数据范围统计数据
    public PageInfo<?> getStatisticsInfo_range(StatisticsInfoParam param);
    //车辆在线状态数据
    public PageInfo<?> getOnlineStatus(OnlineStatusParam param);
    //24小时在线率统计
    public PageInfo<?> getOnlinesByDay(OnlinesByDayParam param);
    //24小时在线率统计累计
    public PageInfo<?> getOnlineTotal(OnlineTotalParam param);
    //各作业累计
    public FarmStatisticsInfo getStatisticsSum(StatisticsInfoParam param);
    //每天总数检索列表接口
    public List<FarmStatisticsInfo> getStatisticsDaySumList(StatisticsInfoParam param);
    /**
     * Single-record counterpart of getStatisticsDaySumList, which takes the same parameter type
     * and returns a list.
     */
    public FarmStatisticsInfo getStatisticsDaySum(StatisticsInfoParam param);
    //今日作业量
    public FarmStatisticsInfo getTodayWorkSum(StatisticsInfoParam param);
    //获取在线离线数量
    public Map getOnlineStatusBydids(OnlineStatusDidsParam param);
    //指令下发的结果查询
    public HbasePage getCommandsByDid(HistoryInfoParam param);
    //获取指令下发最新的一条状态
    public HbasePage getLastCommandsByDid(String did);
    //获取车辆最新位置
    public PageInfo<?> getLastPosition(String did);
    //车辆本周的统计情况
    public List<FarmStatisticsInfo> getStatisticsWeekDetails(String did, Date date);
    //车辆本年的统计情况
    public List<FarmStatisticsInfo> getStatisticsYearDetails(String did, Date date);
    //车辆本月的统计情况
    public List<FarmStatisticsInfo> getStatisticsMonthDetails(String did, Date date);
    /**
     * Device ids arrive as one String rather than a list, so any multi-id input must be encoded in
     * that string; the same holds for the hardware call below.
     */
    public List<FarmStatisticsInfo> getSoftwareVersionStatistics(String dids);
    public List<FarmStatisticsInfo> getHardwareVersionStatistics(String dids);
    /**
     * 获取软硬件版本号的统计情况
     *
     * @param dids device id，如果为空，则查所有did
     * @return      errorMsg不为空时，表明出错
     */
    public Map<String,List<FarmStatisticsInfo>> getVersionStatistics(String dids);
    /**
     * Takes a single String, like the version statistics calls above, and returns a list of
     * statistics records.
     */
    public List<FarmStatisticsInfo> getVersionsByDids(String param);
    //自定义时间段统计
    public FarmStatisticsInfo getStatisticsCustomDelta_NID(CustomDetltaStatistics param);
    //异常信息接口
    /**
     * 异常状态
     * @param param
     * @return
     * 返回分页后的对象集合，对象集合各个对象包含状态名、告警次数、受影响车辆数。
     * 无异常时，该集合对象为空。
     */
    public List<FarmStatisticsInfo> getErrorStatus(ErrorMsgParam param);
    /**
     * 历史轨迹坐标标记
     * @param did       设备id
     * @param startTime 设备运行日期
     * @return
     */
    public Map<String,Boolean> getCoodinateFlag(String did, Date startTime);

    /**
     * @param modelId
     * @param startTime 开始时间
     * @param flag      true:作业量大于其他所有设备的车辆。false:所有车辆
     * @param groupBy   did : 根据车辆分组，statisticDate: 根据日期分组
     * @return
     */
    public Map<String,FarmStatisticsInfo> getStatisticsGroupByModel(String modelId,Date startTime,boolean flag,String groupBy);
    /**
     * Both input and result are plain strings, so any structure in the work info must be carried
     * inside the string.
     */
    public String modifyWorkinfo(String param);
    /**
     * Looks up by device id and work id together.
     */
    public String getWorkLK(String did, String workId);
    /**
     * Returns a raw Map, so callers must know the key and value types themselves.
     */
    public Map getTransmitInfos();
    /**
     * Every setting, including interval and enable, is passed as a String.
     */
    public String addTransmitAddress(String did, String login, String password, String code, String destination, String interval, String url, String enable);
    /**
     * Deletes by code alone.
     */
    public String delTransmitAddress(String code);
    /**
     * Returns a Set, so repeated entries for a device collapse into one.
     */
    public Set<Object> getTransmitDetails(String did);
    /**
     * Pairs a device id with a code; delTransmitDetails below takes the same pair.
     */
    public String addTransmitDetails(String did, String code);
    public String delTransmitDetails(String did, String code);

    /**
     * 根据uuid(note下面的jobId)获取坐标信息
     *
     * @param param 作业任务号
     * @return 坐标点信息列表
     */
    public List<Map<String,String>> getCoodinatesByUUID(String param);
    /**
     * Shares StatisticsInfoParam with the other statistics queries.
     */
    public List<FarmStatisticsInfo> getStatisticsByModelDay(StatisticsInfoParam param);
    /**
     * 获取未出现的Did
     * @param param
     * @return
     */
    public List<String> getNotOnlineDids(StatisticsInfoParam param);

    /**
     * es和hbase数据补传
     */
    public void dataRepair();

    /**
     * Takes the same HistoryInfoParam as getHistoryInfo and returns only a count.
     */
    public Long getPageCount(HistoryInfoParam param);

    /**
     * Same parameter and result types as getHistoryWorkInfo.
     */
    public HbasePage getSplitHistoryWorkInfo(HistoryWorkInfoParam param);

    /**
     * Same signature shape as getHistoryWorkInfoByRowkey.
     */
    public Map getSplitHistoryWorkInfoByRowkey(String rowkey);

    /**
     * BigDataNeApi declares the same method with the same parameter and result types.
     */
    public String vehicleFenceBind(ElectricFence fence);

    /**
     * Element type is Object, so callers must cast each entry.
     */
    public List<Object> getAllFenceInfo();

    /**
     * Takes no input and returns nothing, like dataRepair, so a caller gets no result back from
     * it.
     */
    public void hdfsPointToRedis();
}

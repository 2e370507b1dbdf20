/*
 * Declares alarm statistics queries for single vehicles and for vehicle models, each broken down
 * as all, by level and by code, plus chart variants. All of these take AlarmStatisticParam and
 * return PageInfo pages, while time-segment and detail alarms come back as HbasePage.
 */
package uml.api.bigdata;

import com.github.pagehelper.PageInfo;

import java.util.List;

import uml.api.bigdata.pojo.Examination;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.xny.AlarmParams;
import uml.api.bigdata.pojo.xny.AlarmStatisticParam;
import uml.api.bigdata.pojo.xny.AlarmStatistics;

public interface BigDataNeAlarmApi {
    public PageInfo<AlarmStatistics> getAlarmsVelicleAllStatistics(AlarmStatisticParam param);
    //获取异常车辆等级统计
    public PageInfo<AlarmStatistics> getAlarmsVelicleLevelStatistics(AlarmStatisticParam param);
    //获取异常车辆等级详情统计
    public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics(AlarmStatisticParam param);
    //获取异常车辆等级详情统计图
    public PageInfo<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(AlarmStatisticParam param);

    //获取车型异常车辆的所有统计
    public PageInfo<AlarmStatistics> getAlarmsModelAllStatistics(AlarmStatisticParam param);
    //获取异常车辆等级统计
    public PageInfo<AlarmStatistics> getAlarmsModelLevelStatistics(AlarmStatisticParam param);
    //获取异常车辆等级详情统计
    public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics(AlarmStatisticParam param);
    //获取异常车辆等级详情统计图
    public PageInfo<AlarmStatistics> getAlarmsModelCodeStatistics_chart(AlarmStatisticParam param);

    /**
     * Returns a plain list with no paging, unlike the PageInfo methods above.
     */
    public List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam param);

    /**
     * Shares AlarmParams with getAlarmDetails.
     */
    public HbasePage getTimeSegmentAlarm(AlarmParams params);

    public HbasePage getAlarmDetails(AlarmParams params);

    public Examination getExaminations(String vin);

}

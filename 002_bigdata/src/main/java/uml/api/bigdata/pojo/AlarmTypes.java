/*
 * Plain serializable holder pairing a name with a map from string keys to string lists and an
 * Integer, with Examination collecting these in a list. The fields are public, so callers can read
 * or replace them without going through the accessors.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 
 * @说明 报警类型
 */
public class AlarmTypes implements Serializable{
	//报警类型（故障类型ID）
	public String name;
	//报警类型列表
	public Map<String,List<String>> alarms;
	//最高的报警类型
	public Integer highestAlarmType;
	
	public Integer getHighestAlarmType() {
		return highestAlarmType;
	}
	public void setHighestAlarmType(Integer highestAlarmType) {
		this.highestAlarmType = highestAlarmType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String, List<String>> getAlarms() {
		return alarms;
	}
	public void setAlarms(Map<String, List<String>> alarms) {
		this.alarms = alarms;
	}
	
}

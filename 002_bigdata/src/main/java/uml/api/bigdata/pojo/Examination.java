/*
 * Serializable wrapper around a list of AlarmTypes that starts empty, where both the public field
 * and the setter can replace it.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @说明 车辆故障检测（故障类型ID）
 */
public class Examination implements Serializable{
	public List<AlarmTypes> types = new ArrayList<AlarmTypes>();

	public List<AlarmTypes> getTypes() {
		return types;
	}

	public void setTypes(List<AlarmTypes> types) {
		this.types = types;
	}
}

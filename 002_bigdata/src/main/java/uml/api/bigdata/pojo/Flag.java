/*
 * Serializable, Swagger-documented statistics record for one did, grouping first-of-day readings,
 * latest readings and position, sum totals and base baselines. It only stores values: nothing here
 * derives one field from another, so any relation between the first, total, sum and base figures
 * is kept by the code that fills the record. Base fields start at zero, while every other field
 * starts null until set. Numeric types follow the quantity: Double for mileage, energy and charged
 * quantity, Long for counts and seconds, and Integer for day counts.
 */
package uml.api.bigdata.pojo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 
 * @说明 报警统计信息
 */
//接口装配模型注解
@ApiModel(value="报警统计信息(Flag)")
public class Flag implements Serializable {
	//设备号
    @ApiModelProperty(value = "设备号")
    private String did;

    //设备上报的当日第一条总里程
    @ApiModelProperty(value = "设备上报的当日第一条总里程")
    private Double firstMileage;
    
    //设备上报的当天第一条总充电次数
    @ApiModelProperty(value = "设备上报的当天第一条总充电次数")
    private Long firstCharge;
    
    //设备上报的最后总里程
    @ApiModelProperty(value = "设备上报的最后总里程")
    private Double totalMileage;
    
    //设备上报的最后总充电次数
    @ApiModelProperty(value = "设备上报的最后总充电次数")
    private Long totalCharge;

    //设备上报的最后位置经度
    @ApiModelProperty(value = "设备上报的最后位置经度")
    private String lon;

    //设备上报的最后位置纬度
    @ApiModelProperty(value = "设备上报的最后位置纬度")
    private String lat;

    /**
     * Free text stored as given, which the class does not keep in step with lon and lat, so
     * callers must update them together.
     */
    @ApiModelProperty(value = "最后位置中文地址")
    private String address;
    
    //设备上报的最后位置GPS定位时间
    @ApiModelProperty(value = "设备上报的最后位置GPS定位时间")
    private String gpsTime;
    
    //运行里程合计
    @ApiModelProperty(value = "运行里程合计")
    private Double sumMileage;
    //报警次数合计
    @ApiModelProperty(value = "报警次数合计")
    private Long sumAlarm;
    //充电次数合计
    @ApiModelProperty(value = "充电次数合计")
    private Long sumCharge;
    //充电时长合计(秒)
    @ApiModelProperty(value = "充电时长合计(秒)")
    private Long sumChargeTime;
    //运行时长合计(秒)
    @ApiModelProperty(value = "运行时长合计(秒)")
    private Long sumRunTime;
    //停驶天数合计
    @ApiModelProperty(value = "停驶天数合计")
    private Integer sumStopDays;
    //运行天数合计
    @ApiModelProperty(value = "运行天数合计")
    private Integer sumRunDays;
    //综合能耗合计
    @ApiModelProperty(value = "综合能耗合计")
    private Double sumEnergy;
    //充电电量合计
    @ApiModelProperty(value = "充电电量合计")
    private Double sumElectricQuantity;
    
    //当前设备总运行里程基数
    @ApiModelProperty(value = "当前设备总运行里程基数")
    private Double baseMileage = 0.0;
    //当前设备总报警数目基数
    @ApiModelProperty(value = "当前设备总报警数目基数")
    private Long baseAlarm = 0l;
    //当前设备总充电次数基数
    @ApiModelProperty(value = "当前设备总充电次数基数")
    private Long baseCharge = 0l;
    //当前设备总充电时间基数
    @ApiModelProperty(value = "当前设备总充电时间基数")
    private Long baseChargeTime = 0l;
    //当前设备总运行时长基数
    @ApiModelProperty(value = "当前设备总运行时长基数")
    private Long baseRunTime = 0l;
    //当前设备总停驶天数基数
    @ApiModelProperty(value = "当前设备总停驶天数基数")
    private Integer baseStopDays = 0;
    //当前设备总运行天数基数
    @ApiModelProperty(value = "当前设备总运行天数基数")
    private Integer baseRunDays = 0;
    //当前设备总综合能耗基数
    @ApiModelProperty(value = "当前设备总综合能耗基数")
    private Double baseEnergy = 0.0;
    //当前设备总充电电量基数
    @ApiModelProperty(value = "当前设备总充电电量基数")
    private Double baseElectricQuantity = 0.0;
    //组织id
    @ApiModelProperty(value = "组织id")
    private String groupId;
    //充电状态
    @ApiModelProperty(value = "充电状态")
    private String charge;
    

    /**
     * Charge state is a string here, unlike the Boolean in DeviceStatus, and its values are not
     * checked.
     */
    public String getCharge() {
		return charge;
	}
	public void setCharge(String charge) {
		this.charge = charge;
	}
	/**
	 * Stored as given, with no check against did or any other field.
	 */
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	/**
	 * The only field saying whose figures these are, and nothing here checks that it is set.
	 */
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	/**
	 * Returns the boxed value, which is null until set, so unboxing it into a double for
	 * arithmetic would throw.
	 */
	public Double getFirstMileage() {
		return firstMileage;
	}
	public void setFirstMileage(Double firstMileage) {
		this.firstMileage = firstMileage;
	}
	public Long getFirstCharge() {
		return firstCharge;
	}
	public void setFirstCharge(Long firstCharge) {
		this.firstCharge = firstCharge;
	}
	/**
	 * The latest reported total, kept separately from firstMileage; their difference is not
	 * computed here.
	 */
	public Double getTotalMileage() {
		return totalMileage;
	}
	public void setTotalMileage(Double totalMileage) {
		this.totalMileage = totalMileage;
	}
	/**
	 * A null result means no value was set, not zero.
	 */
	public Long getTotalCharge() {
		return totalCharge;
	}
	public void setTotalCharge(Long totalCharge) {
		this.totalCharge = totalCharge;
	}
	/**
	 * Coordinates are strings, so numeric use needs parsing, and a null or unparsable value fails
	 * at that point rather than here.
	 */
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Time is kept as raw text with no format check.
	 */
	public String getGpsTime() {
		return gpsTime;
	}
	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}
	/**
	 * Sum fields have no default, so callers that add to them must first handle null.
	 */
	public Double getSumMileage() {
		return sumMileage;
	}
	public void setSumMileage(Double sumMileage) {
		this.sumMileage = sumMileage;
	}
	public Long getSumAlarm() {
		return sumAlarm;
	}
	public void setSumAlarm(Long sumAlarm) {
		this.sumAlarm = sumAlarm;
	}
	public Long getSumCharge() {
		return sumCharge;
	}
	public void setSumCharge(Long sumCharge) {
		this.sumCharge = sumCharge;
	}
	public Long getSumChargeTime() {
		return sumChargeTime;
	}
	public void setSumChargeTime(Long sumChargeTime) {
		this.sumChargeTime = sumChargeTime;
	}
	public Long getSumRunTime() {
		return sumRunTime;
	}
	public void setSumRunTime(Long sumRunTime) {
		this.sumRunTime = sumRunTime;
	}
	/**
	 * Day counts are Integer while the time sums are Long, so arithmetic mixing them widens to
	 * long.
	 */
	public Integer getSumStopDays() {
		return sumStopDays;
	}
	public void setSumStopDays(Integer sumStopDays) {
		this.sumStopDays = sumStopDays;
	}
	public Integer getSumRunDays() {
		return sumRunDays;
	}
	public void setSumRunDays(Integer sumRunDays) {
		this.sumRunDays = sumRunDays;
	}
	public Double getSumEnergy() {
		return sumEnergy;
	}
	public void setSumEnergy(Double sumEnergy) {
		this.sumEnergy = sumEnergy;
	}
	public Double getSumElectricQuantity() {
		return sumElectricQuantity;
	}
	public void setSumElectricQuantity(Double sumElectricQuantity) {
		this.sumElectricQuantity = sumElectricQuantity;
	}
	/**
	 * Starts at 0.0 rather than null, so it can be read and added to before any setter call, but
	 * setBaseMileage(null) would undo that.
	 */
	public Double getBaseMileage() {
		return baseMileage;
	}
	public void setBaseMileage(Double baseMileage) {
		this.baseMileage = baseMileage;
	}
	/**
	 * Initialised with a 0l literal, and the lowercase suffix still gives a long zero, boxed to
	 * Long.
	 */
	public Long getBaseAlarm() {
		return baseAlarm;
	}
	public void setBaseAlarm(Long baseAlarm) {
		this.baseAlarm = baseAlarm;
	}
	public Long getBaseCharge() {
		return baseCharge;
	}
	public void setBaseCharge(Long baseCharge) {
		this.baseCharge = baseCharge;
	}
	public Long getBaseChargeTime() {
		return baseChargeTime;
	}
	public void setBaseChargeTime(Long baseChargeTime) {
		this.baseChargeTime = baseChargeTime;
	}
	public Long getBaseRunTime() {
		return baseRunTime;
	}
	public void setBaseRunTime(Long baseRunTime) {
		this.baseRunTime = baseRunTime;
	}
	/**
	 * Integer baselines start at 0 and the Double ones at 0.0, so each base getter returns zero
	 * before being set.
	 */
	public Integer getBaseStopDays() {
		return baseStopDays;
	}
	public void setBaseStopDays(Integer baseStopDays) {
		this.baseStopDays = baseStopDays;
	}
	public Integer getBaseRunDays() {
		return baseRunDays;
	}
	public void setBaseRunDays(Integer baseRunDays) {
		this.baseRunDays = baseRunDays;
	}
	public Double getBaseEnergy() {
		return baseEnergy;
	}
	public void setBaseEnergy(Double baseEnergy) {
		this.baseEnergy = baseEnergy;
	}
	public Double getBaseElectricQuantity() {
		return baseElectricQuantity;
	}
	public void setBaseElectricQuantity(Double baseElectricQuantity) {
		this.baseElectricQuantity = baseElectricQuantity;
	}
	/**
	 * Builds one line from every field except charge, in declaration order, and boxed nulls print
	 * as "null".
	 */
	@Override
	public String toString() {
		return "Flag [did=" + did + ", firstMileage=" + firstMileage + ", firstCharge=" + firstCharge
				+ ", totalMileage=" + totalMileage + ", totalCharge=" + totalCharge + ", lon=" + lon + ", lat=" + lat
				+ ", address=" + address + ", gpsTime=" + gpsTime + ", sumMileage=" + sumMileage + ", sumAlarm="
				+ sumAlarm + ", sumCharge=" + sumCharge + ", sumChargeTime=" + sumChargeTime + ", sumRunTime="
				+ sumRunTime + ", sumStopDays=" + sumStopDays + ", sumRunDays=" + sumRunDays + ", sumEnergy="
				+ sumEnergy + ", sumElectricQuantity=" + sumElectricQuantity + ", baseMileage=" + baseMileage
				+ ", baseAlarm=" + baseAlarm + ", baseCharge=" + baseCharge + ", baseChargeTime=" + baseChargeTime
				+ ", baseRunTime=" + baseRunTime + ", baseStopDays=" + baseStopDays + ", baseRunDays=" + baseRunDays
				+ ", baseEnergy=" + baseEnergy + ", baseElectricQuantity=" + baseElectricQuantity + ", groupId="
				+ groupId + "]";
	}
	
	
}

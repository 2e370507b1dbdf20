/*
 * Serializable pair of a did string and a Boolean flag, with plain accessors.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 设备充电状态
 *
 */
public class DeviceChargeStatus implements Serializable {
    private String did;
    /**
     * Starts at false, not null, until a setter replaces it.
     */
    private Boolean isCharge = false;

    public Boolean getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(Boolean isCharge) {
        this.isCharge = isCharge;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}

/*
 * Holds the same two fields and accessors as DeviceChargeStatus: a did string and a Boolean flag.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 设备上锁状态
 *
 */
public class DeviceLockStatus implements Serializable {
    private String did;
    /**
     * Defaults to false, and passing null to setIsCharge makes it null.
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

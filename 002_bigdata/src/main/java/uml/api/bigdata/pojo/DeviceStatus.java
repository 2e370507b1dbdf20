/*
 * Serializable snapshot of one did with three Boolean flags and a time string, all set and read
 * through plain accessors.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 设备状态；充电，锁车，在线
 *
 */
public class DeviceStatus implements Serializable {
    private String did;
    /**
     * Boxed Booleans start as null, so an unset flag can be told apart from false, but unboxing an
     * unset one throws.
     */
    private Boolean charge;
    private Boolean lock;
    private Boolean online;
    /**
     * Kept as raw text, and nothing here parses it or checks its format.
     */
    private String latestTime;

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    public Boolean getLock() {
        return lock;
    }

    public void setLock(Boolean lock) {
        this.lock = lock;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}

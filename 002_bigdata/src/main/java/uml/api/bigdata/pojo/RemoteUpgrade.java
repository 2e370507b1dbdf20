/*
 * Serializable upgrade record for one did, holding an Integer status, a send marker, charge and
 * online state as strings, and an upgrade count, with plain accessors and a toString.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 
 * @说明 远程升级
 *
 */
public class RemoteUpgrade implements Serializable {
    private String did;
    /**
     * A boxed Integer, so it is null until set, and its codes are not checked.
     */
    private Integer status;
    private String isSend;
    /**
     * Charge and online states are strings here, unlike the Booleans in DeviceStatus.
     */
    private String charge;//充电状态
    private String online;//在线状态
    private Integer upgradeNum;//升级设备的数量

    public Integer getUpgradeNum() {
        return upgradeNum;
    }

    public void setUpgradeNum(Integer upgradeNum) {
        this.upgradeNum = upgradeNum;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all six fields on one line, with unset ones shown as "null".
        return "RemoteUpgrade [did=" + did + ", status=" + status + ", isSend=" + isSend
                + ", charge=" + charge + ", online=" + online + ", upgradeNum=" + upgradeNum + "]";
    }

}

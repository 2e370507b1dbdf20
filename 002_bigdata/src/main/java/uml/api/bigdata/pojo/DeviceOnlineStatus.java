/*
 * A serializable holder of one did and its online flag. getOnline returns a boxed Boolean, so
 * unboxing it into a boolean throws NullPointerException until setOnline has been given a non-null
 * value.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 设备在线状态
 */
public class DeviceOnlineStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    private String did;
    private Boolean online;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }
}

/*
 * A serializable set of filters and paging settings for a log query. Every field starts as null,
 * and each setter stores its argument without any check, so a caller must fill in all the fields
 * the receiver needs.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;

/**
 * 转发/网关日志查询条件
 */
public class LogsParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private String did;
    private String addr;
    private String user;
    private String dataType;
    /**
     * Both times are plain Strings, so no format is enforced, and a startTime later than endTime
     * is stored as it is.
     */
    private String startTime;
    private String endTime;
    private String startRowkey;
    /**
     * This is a boxed Integer, so null means unset. No bound is checked, so a zero or negative
     * size is stored as given.
     */
    private Integer pageSize;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

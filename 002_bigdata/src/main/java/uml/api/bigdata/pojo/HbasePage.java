/*
 * Serializable page of results for one did: rows as a list of maps, four row-key strings for the
 * first and last rows of the previous and next pages, and an Integer more-pages marker. It only
 * carries these values and neither fetches rows nor computes keys, so the caller that fills it
 * must keep the keys consistent with the rows.
 */
package uml.api.bigdata.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HbasePage  implements Serializable {
    private String did;
    /**
     * Raw Map elements carry no key or value types, so readers must cast each value they take out.
     */
    private List<Map> rows;
    private Integer nextPageHasMore;
    private String prePageFirstRowKey;
    private String prePageLastRowKey;
    private String nextPageFirstRowKey;
    private String nextPageLastRowKey;


    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public List<Map> getRows() {
        return rows;
    }

    public void setRows(List<Map> rows) {
        this.rows = rows;
    }

    /**
     * An Integer rather than a Boolean, and null until set.
     */
    public Integer getNextPageHasMore() {
        return nextPageHasMore;
    }

    public void setNextPageHasMore(Integer nextPageHasMore) {
        this.nextPageHasMore = nextPageHasMore;
    }

    public String getPrePageFirstRowKey() {
        return prePageFirstRowKey;
    }

    public void setPrePageFirstRowKey(String prePageFirstRowKey) {
        this.prePageFirstRowKey = prePageFirstRowKey;
    }

    public String getPrePageLastRowKey() {
        return prePageLastRowKey;
    }

    public void setPrePageLastRowKey(String prePageLastRowKey) {
        this.prePageLastRowKey = prePageLastRowKey;
    }

    public String getNextPageFirstRowKey() {
        return nextPageFirstRowKey;
    }

    public void setNextPageFirstRowKey(String nextPageFirstRowKey) {
        this.nextPageFirstRowKey = nextPageFirstRowKey;
    }

    public String getNextPageLastRowKey() {
        return nextPageLastRowKey;
    }

    public void setNextPageLastRowKey(String nextPageLastRowKey) {
        this.nextPageLastRowKey = nextPageLastRowKey;
    }





}

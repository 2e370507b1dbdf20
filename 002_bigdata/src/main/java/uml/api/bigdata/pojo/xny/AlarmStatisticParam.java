package uml.api.bigdata.pojo.xny;

import java.io.Serializable;

/**
 * Named in the big-data API's signatures only; nothing in the project reads its members.
 */
public class AlarmStatisticParam implements Serializable {
    private static final long serialVersionUID = 1L;
}

package com.cynolor.app.store.entity.resp.goods;

import java.io.Serializable;

public class Activity  implements Serializable {

    /**
     * id : 23
     * type : 1
     * name : 团购
     * type_name : 团购
     * amount : 1.00
     * content : 测试团购
     * banner :
     * comment :
     * sys_time : 1535031800644
     * start_time : 1535012100000
     * end_time : 1535097600000
     */

    public String activity_id;
    public int type;
    public String name;
    public String type_name;
    /**
     * amount is a float, so a value such as 1.00 is approximate. Avoid exact equality checks.
     */
    public float amount;
    public String content;
    public String banner;
    public String comment;
    /**
     * The three times are epoch milliseconds, matching the 13-digit samples above.
     */
    public long sys_time;
    public long start_time;
    public long end_time;
}

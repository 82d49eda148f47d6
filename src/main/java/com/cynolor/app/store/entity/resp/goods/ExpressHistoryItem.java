/*
 * One tracking history entry: a long create_time and a msg string.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.io.Serializable;

public class ExpressHistoryItem implements Serializable {

    /**
     * create_time : 1528034920861
     * msg : 陕西省西安市中转出 到达牡丹江公司
     */

    public long create_time;
    public String msg;
}

/*
 * A reason title with a free-form map of string pairs.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.util.Map;

public class RefundsReason {
    public Map<String, String> map;
    public String title;
}

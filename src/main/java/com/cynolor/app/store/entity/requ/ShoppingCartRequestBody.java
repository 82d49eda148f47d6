package com.cynolor.app.store.entity.requ;

import java.util.List;
import java.util.Map;

/**
 * pack : [{"pack_sku":"Daniel Wellington/M","num":1}]
 * sku_type : 0
 * sku_code : Daniel Wellington/M
 * goods_id : c2d0e87d-007a-5cff-0591-8db37bfbd8cb
 */
public class ShoppingCartRequestBody {

    public String sku_code;
    public String goods_id;
    public int from_type;
    public int pack_type;
    /**
     * Entries are keyed pack_sku and num, as in the sample above. Unset goods_type is sent as 0.
     */
    public List<Map<String, Object>> pack;
    public int goods_type;

}

/*
 * Request body for a settlement preview, carrying goods, activity and group ids, pack and present
 * selections held as lists of maps, and stock-box fields.
 */
package com.cynolor.app.store.entity.requ;

import java.util.List;
import java.util.Map;

public class SettlementRequestBody {

    /**
     * goods_id : string
     * goods_type : 0
     * activity_id : string
     * group_buying_id : string
     * group_id : string
     * pack_type : 0
     * pack_list : [{"pack_sku":"string","num":"string"}]
     * present_list : [{"present_sku":"string","num":"string"}]
     */

    public String goods_id;
    public int goods_type;
    public String activity_id;
    public String group_buying_id;
    public String group_id;
    public int pack_type;
    /**
     * Each map holds keys such as pack_sku and num, as in the sample; values are Object, so num
     * may be a string or a number.
     */
    public List<Map<String, Object>> pack_list;
    public List<Map<String, Object>> present_list;
    public String bonus_gift_id;
    /**
     * 是否是空盒商品
     */
    public String stock_goods_id;
    /**
     * 发送空盒时，就是网查空盒那一条商品的skuCode
     * */
    public String sku_code;
    /**
     * 空盒商品的sku值，如：建行
     * */
    public String stock_sku_code;
    /**
     * 收货时，会返回包邮方式，1为自营包邮，2为商家包邮；自营时，上面的pack_list 1为自营，其他值为包邮；商家包邮时，上面的商家包邮组为3
     * */
    public int from_type;
    /**
     * 数量
     * */
    public int num;

    /**
     * A list of strings kept apart from the pack_sku keys inside the pack_list maps.
     */
    public List<String> pack_sku;
}

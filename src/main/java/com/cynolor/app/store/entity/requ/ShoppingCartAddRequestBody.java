/*
 * Request body for adding goods to the cart: the main goods id and sku, pack and present skus with
 * their counts, the chosen goods list, a quantity and type codes. Everything is set by the single
 * constructor except pack_goods_id and present_goods_id.
 */
package com.cynolor.app.store.entity.requ;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class ShoppingCartAddRequestBody {

    /**
     * pack_goods_id : c2d0e87d-007a-5cff-0591-8db37bfbd8cb
     * present_goods_id : c2d0e87d-007a-5cff-0591-8db37bfbd8cb
     * activity_id : f824107a-781f-4578-955e-dd85d000194b
     * sku_code : Daniel Wellington/M
     * pack_sku : Daniel Wellington/M,Daniel Wellington/M
     * present_sku : Daniel Wellington/M,Daniel Wellington/M
     * selectGoods : [{"tag":1,"goodsNo":"goods0000000000027","shuId":1,"repositoryId":14,"goodsSku":"Daniel Wellington/M"}]
     * goods_id : c2d0e87d-007a-5cff-0591-8db37bfbd8cb
     * num : 2
     * from_type : 1
     * pack_type : 0
     */

    public String goods_id;
    public String pack_goods_id;
    public String present_goods_id;
    public String activity_id;
    public String sku_code;
    /**
     * Several skus share one string, comma-joined as in the sample above.
     */
    public String pack_sku;
    public String present_sku;
    /**
     * Holds Goods entries such as the selectGoods sample, each with tag, goodsNo and goodsSku.
     */
    public List<Goods> selectGoods;
    //数量
    public int num;
    //1:普通 2:推广
    public int from_type;
    //	0://商城、1:商城组合赠品 2:御膳组合赠品 5:保健品组合购买 6:保健品组合赠品
//    0:全部、1:自营、3:商家
    public int pack_type;
    /**
     * Kept as strings, alongside the comma-joined present_sku and pack_sku strings.
     */
    public String present_sku_num;
    public String pack_sku_num;

    /**
     * pack_sku_num comes before present_sku_num in the parameters but is assigned after it, which
     * has no effect since the two are independent. pack_goods_id and present_goods_id are left
     * null.
     */
    public ShoppingCartAddRequestBody(List<Goods> selectGoods, String sku_code, String pack_sku, String present_sku,
                                      int num, String activity_id, String goods_id, int pack_type, int from_type,
                                      String pack_sku_num, String present_sku_num) {
        this.selectGoods = selectGoods;
        this.sku_code = sku_code;
        this.pack_sku = pack_sku;
        this.present_sku = present_sku;
        this.num = num;
        this.activity_id = activity_id;
        this.goods_id = goods_id;
        this.pack_type = pack_type;
        this.from_type = from_type;
        this.present_sku_num = present_sku_num;
        this.pack_sku_num = pack_sku_num;
    }


}

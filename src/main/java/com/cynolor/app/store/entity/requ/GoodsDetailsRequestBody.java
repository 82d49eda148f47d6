/*
 * Request body for fetching goods details, built through one of three constructors: a goods
 * lookup, the same lookup with a quantity, or a bonus gift lookup that sets only bonus_gift_id and
 * type. Any field a constructor does not set stays null or 0.
 */
package com.cynolor.app.store.entity.requ;

public class GoodsDetailsRequestBody {

    /**
     * goods_id : string
     * goods_type : 1
     * activity_id : string
     * from_type : 0
     * type : 0
     * pack_type : 0
     */
    public String goods_id;

    public String activity_id;

    /**
     * 1:普通商品 (拼团商品传),2:拼团商品
     */
    public int from_type;

    /**
     * -1:全部,0:自营,1:第三方
     */
    public int pack_type;
    //    POST	int	0代表默认尺码
    public int type;
    public int goods_type;
    public int num;
    public String bonus_gift_id;

    /**
     * num stays 0 here; use the seven-argument form when a quantity is needed, and note that
     * goods_type comes before from_type in the arguments.
     */
    public GoodsDetailsRequestBody(String goods_id, String activity_id, int goods_type, int from_type, int pack_type, int type) {
        this.goods_id = goods_id;
        this.activity_id = activity_id;
        this.goods_type = goods_type;
        this.from_type = from_type;
        this.pack_type = pack_type;
        this.type = type;
    }

    /**
     * Leaves goods_id and activity_id null and every int field other than type at 0.
     */
    public GoodsDetailsRequestBody(String bonus_gift_id, int type) {
        this.bonus_gift_id = bonus_gift_id;
        this.type = type;
    }

    /**
     * Same as the six-argument form, adding the quantity as the last argument.
     */
    public GoodsDetailsRequestBody(String goods_id, String activity_id, int goods_type, int from_type, int pack_type, int type, int num) {
        this.goods_id = goods_id;
        this.activity_id = activity_id;
        this.goods_type = goods_type;
        this.from_type = from_type;
        this.pack_type = pack_type;
        this.type = type;
        this.num = num;
    }
}

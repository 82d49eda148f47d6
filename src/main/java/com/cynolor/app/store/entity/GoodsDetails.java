/*
 * Goods-detail data: the Goods itself plus coupons, gifts, markup items, activities, service
 * notes, sharing and full-cut fields. getTemplateId turns an unset freight template id into -1.
 * The static initSku prepares the goods' SKU list through SkuUtils and tags goods that carry a
 * full-cut offer.
 */
package com.cynolor.app.store.entity;

import android.text.TextUtils;

import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.goods.Activity;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class GoodsDetails implements Serializable {
    public Goods goods;
    public String group_buying_id;//团购
    public List<GoodsDetails> rsp_data_list;//明星好店其他商品
    public List<CouponItem> coupon_list;//优惠券
    public int bouns_number;//剩余红包
    private int freight_template_id;//详情页需要回传
    public BoxGiftItem box_bonus_gift;//礼物
    public List<BoxGiftItem> gifts;//套餐礼包
    public List<MarkupGoods> markup_goodses;//加价购
    public int score;//详情能获得的弐积分
    //服务协议
    public List<ServiceNote> service_list;
    public List<Activity> activity_list;
    public Activity current_activity;//保存当前活动，支付时需传
    public String bonus_gift_id;
    public boolean markup_goods;//是否加价购商品
    public int is_bookmark;//收藏，是否已经收藏(1.是/0.否)
    public List<PromotionTips> promotion_tips;
    public Share share;
    public String full_cut_id;//满减优惠ID
    public String full_cut_str;//满减优惠活动描述
    public int series_type;//专辑类型
    public String rule;//兑换规则

    public int getTemplateId() {
        // Example: a stored 0 gives -1 and 12 gives 12, so a real id of 0 can't be told apart from
        // no id.
        if (freight_template_id == 0) return -1;

        return freight_template_id;
    }

    public static void initSku(GoodsDetails goodsDetails) {
        // A null details object or null goods skips both the SKU setup and the from_type change.
        if (goodsDetails == null || goodsDetails.goods == null) return;
        SkuUtils.initSku(goodsDetails.goods.sku_list);
        if (!TextUtils.isEmpty(goodsDetails.full_cut_id)) {
            // Any non-empty full_cut_id sets from_type to 24, the value listed for full-cut offers
            // in the markup goods field notes. Repeated calls set the same value.
            goodsDetails.goods.from_type = 24;
        }
    }
}

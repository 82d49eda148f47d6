/*
 * Prepares store `Goods` objects for adding to the cart during a live broadcast. `convert` fills a
 * single-SKU item from one `Sku`, and `convertPack` fills a bundle from its pack and gift lists.
 * Both tag the item with a live id and copy its type into `goods_type`. For bundles,
 * `getLiveSkuLisStr` then encodes the contents into `sku_code`. It returns an empty string
 * whenever `LiveDataUtils.isLive()` is false.
 */
package com.cynolor.app.live.utils;

import android.text.TextUtils;

import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * 商品信息工具类
 */

public class LiveGoodsUtils {

    public static Goods convertPack(Goods goods, List<Goods> pack_list, List<Goods> present_list, ShoppingCartAddRequestBody body){
        goods.liveId = LiveDataUtils.getCurLiveId();
        Pack goodsPack = new Pack();
        goodsPack.pack_list = pack_list;
        goodsPack.present_list = present_list;
        goods.pack_goods = goodsPack;
        goods.goods_type = goods.type;
        goods.num = body.num;
        goods.pack_type = body.pack_type;
        // Each pack and gift item's `num` is set to its per-bundle quantity and its `price` to its
        // VIP price. This must happen before `sku_code` is built below, because the encoded string
        // reads `g.num`.
        if(pack_list != null){
            for(int i = 0 ; i < pack_list.size();i++){
                Goods g = pack_list.get(i);
                g.num = g.package_goods_number;
                g.price = g.vip_price;
            }
        }
        if(present_list != null){
            for(int i = 0 ; i < present_list.size();i++){
                Goods g = present_list.get(i);
                g.num = g.package_goods_number;
                g.price = g.vip_price;
            }
        }
        // Outside a live session this stores an empty string, since `getLiveSkuLisStr` returns ""
        // when not live.
        goods.sku_code = getLiveSkuLisStr(goods);
        return goods;
    }

    /**
     * The caller supplies the live id, unlike `convertPack`, which reads the current one. Code,
     * display name and VIP price come from the chosen `sku`.
     */
    public static Goods convert(String live_id, Goods goods, Sku sku, int num){
        goods.liveId = live_id;
        goods.goods_type = goods.type;
        goods.num = num;
        goods.sku_code = sku.sku_code;
        goods.properties_name = sku.properties_name;
        goods.price = sku.vip_price;
        return goods;
    }

    public static String getLiveSkuLisStr(Goods goods){
        if(!LiveDataUtils.isLive())return "";
        String liveSkuList = goods.sku_code;
        // Only type 2 (bundle) is rewritten; any other type keeps its own `sku_code`. The string
        // starts as "pack", so every item takes the else branch. Example: one pack item A with
        // `num` 2 and one gift B with `num` 1 yield "pack_A_2_present__B_1".
        if(goods.type == 2){
            liveSkuList = "pack";
            for(Goods g : goods.pack_goods.pack_list){
                if(TextUtils.isEmpty(liveSkuList)){
                    liveSkuList += g.sku_code + "_" + g.num;
                }else {
                    liveSkuList += "_" + g.sku_code + "_" + g.num;
                }
            }
            if(goods.pack_goods.present_list != null && goods.pack_goods.present_list.size() > 0){
                liveSkuList += "_present_";
                for(Goods g : goods.pack_goods.present_list){
                    liveSkuList += "_" + g.sku_code + "_" + g.num;
                }
            }
        }
        return liveSkuList;
    }
}

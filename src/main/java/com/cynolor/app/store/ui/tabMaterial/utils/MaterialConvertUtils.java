/*
 * Maps between material, goods, browse-history and publish beans by copying fields one by one into
 * new objects. Goods and MaterialGoods convert both ways with a fixed price pairing.
 * convertPublish copies a material post into a PublishBean and runs each non-link MaterialGoods
 * back through convert into Goods. The list convert interleaves each PublishGoodsBean with a
 * transparent BxDecoration for display.
 */
package com.cynolor.app.store.ui.tabMaterial.utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.UrlDetail;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishGoodsBean;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaterialConvertUtils {

    //MyBrowseBean.GoodsInfoDTOBean--》Goods
    public static Goods convert(MyBrowseBean.GoodsInfoDTOBean goods) {
        // Copies only id, image, name, type and pack type, so every price field of the result
        // keeps its default.
        Goods result = new Goods();
        result.goods_id = goods.getGoodsId();
        result.pic = goods.getGoodsImageUrl();
        result.title = goods.getGoodsName();
        result.type = goods.getGoodsType();
        result.pack_type = goods.getPackType();
        return result;
    }

    //宝箱商品 MyBrowseBean.GoodsInfoDTOBean--》Goods
    public static Goods convertBox(MyBrowseBean.GoodsInfoDTOBean goods) {
        Goods result = new Goods();
        // Unlike convert, the series id becomes goods_id and the browse record's goods id moves to
        // activity_id.
        result.goods_id = goods.getSeriesId();
        result.activity_id = goods.getGoodsId();
        result.pic = goods.getGoodsImageUrl();
        result.title = goods.getGoodsName();
        result.type = goods.getGoodsType();
        result.pack_type = goods.getPackType();
        return result;
    }

    //Goods--》MaterialGoods
    public static MaterialGoods convert(Goods goods) {
        MaterialGoods result = new MaterialGoods();
        result.setGoodsId(goods.goods_id);
        result.setGoodsImageUrl(goods.pic);
        result.setGoodsName(goods.title);
        result.setGoodsType(goods.type);
        result.setPackType(goods.pack_type);
        // Prices map across names: vip_price to price, price to market price, commission to
        // maximum commission. convert(MaterialGoods) reverses exactly this pairing, so the two
        // must change together.
        result.setPrice(goods.vip_price);
        result.setMarketPrice(goods.price);
        result.setMaximumCommission(goods.commission);
        return result;
    }

    //MaterialGoods--》Goods
    public static Goods convert(MaterialGoods goods) {
        Goods result = new Goods();
        result.goods_id = goods.getGoodsId();
        result.pic = goods.getGoodsImageUrl();
        result.title = goods.getGoodsName();
        result.type = goods.getGoodsType();
        result.pack_type = goods.getPackType();
        result.vip_price = goods.getPrice();
        result.price = goods.getMarketPrice();
        result.commission = goods.getMaximumCommission();
        return result;
    }

    //UrlDetail--》MaterialGoods
    public static MaterialGoods convert(UrlDetail viewBean) {
        // Builds a link-type entry. Only the preview image, text and resource URL are set, and
        // isUrl is marked so convertPublish skips it later.
        MaterialGoods result = new MaterialGoods();
        result.setGoodsImageUrl(viewBean.getVideoPreviewImg());
        result.setGoodsName(viewBean.getResourceText());
        result.setResourceUrl(viewBean.getResourceUrl());
        result.setUrl(true);
        return result;
    }

    //Goods--》PublishGoodsBean
    public static List convert(List<Goods> list) {
        // Returns alternating entries of goods then spacer. Three goods yield six items. The input
        // list must be non-null, since it is iterated directly.
        List<Object> result = new ArrayList<>();
        for (Goods item : list) {
            result.add(new PublishGoodsBean(item));
            // getBxDecoration is an instance method, so a new utils object is created for each
            // item to reach it.
            result.add(new MaterialConvertUtils().getBxDecoration());
        }
        return result;
    }

    //MaterialResource--》MaterialPhoto
    public static ArrayList<MaterialPhoto> convertPhoto(List<MaterialResource> list) {
        ArrayList<MaterialPhoto> result = new ArrayList<>();
        // Null or empty input gives an empty, non-null list.
        if (CollectionUtil.isEmptyOrNull(list)) {
            return result;
        }
        for (MaterialResource item : list) {
            MaterialPhoto data = new MaterialPhoto();
            // Only resourceUrl is copied onto each photo.
            data.resourceUrl = item.getResourceUrl();
            result.add(data);
        }
        return result;
    }

    //素材圈 -->发表信息
    public static PublishBean convertPublish(MaterialBean bean) {
        PublishBean data = new PublishBean();
        data.setTitle(bean.getTitle());
        data.setContent(bean.getContent());
        data.setResourceObjectList(bean.getResource_object_list());
        data.setUserId(bean.getUser_id());
        data.setType(bean.getType());
        data.setId(bean.getId());
        data.setZhongCaoUserId(bean.getZhong_cao_user_id());
        data.setTags(bean.getCategory_ids());
        // The share count is turned into a string by concatenating it with an empty string.
        data.setInitShareNum("" + bean.getInit_share_num());

        //goods素材--》商品
        List<Goods> list = new ArrayList<>();
        // Null or empty goods still leave an empty list on the bean, never null.
        if (bean.getGoods() != null && !bean.getGoods().isEmpty()) {
            for (MaterialGoods goods : bean.getGoods()) {
                // Link entries built from UrlDetail carry isUrl true and are dropped, so only real
                // goods reach the publish bean.
                if (goods.isUrl()) {
                    continue;
                }
                list.add(convert(goods));
            }
        }
        data.setGoods(list);

        return data;
    }

    public BxDecoration getBxDecoration() {
        BxDecoration decoration = new BxDecoration();
        // Spacer backed by a transparent color resource, so it takes space without drawing
        // anything.
        decoration.setResId(R.color.transparent);
        return decoration;
    }
}

/*
 * Goods is a Gson-mapped item model used for product lists, order lines, packs and home-page
 * cells. Its @SerializedName alternates let one class read several payload shapes. Price helpers
 * pick among the price fields either by from_type or by the logged-in member type from
 * PersonInfoUtils or LoginSDK, and format the result through StringUtil. Status helpers combine
 * status, is_self, refund counts and summed SKU stock to decide sale and refund state. The
 * navigation helpers pass ids and defaulted type codes to ArouterUtils, and getItemType returns
 * home_type so a multi-type adapter can pick a layout.
 */
package com.cynolor.app.store.entity.resp.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.GoodsPack;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.Sku;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable, MultiItemEntity {
    public static final int TYPE_DEFAULT = 1;//正常商品 type = 1
    public static final int FROM_TYPE_DEFAULT = 1;
    /**
     * Same value as pack_type's initializer and as the fallback the goGoodsDetailsActivity
     * overloads use when pack_type is 0.
     */
    public static final int PACK_TYPE_DEFAULT = 2;

    @Expose
    public String activity_name;
    @SerializedName(value = "type", alternate = "goodsType")
    public int type;
    @SerializedName(value = "tag_img", alternate = "tagImg")
    public String tag_img;
    /**
     * Filled from whichever of id, functionId, brandId or tabId the payload carries; if several
     * appear, Gson keeps the last one it reads.
     */
    @Expose
    @SerializedName(value = "id", alternate = {"functionId", "brandId", "tabId"})
    public String id;
    public String function_id;
    @Expose
    @SerializedName(value = "goods_id", alternate = "goodsId")
    public String goods_id;
    @SerializedName(value = "pic", alternate = {"majorPic", "picUrl", "goods_pic"})
    public String pic;
    public String picM;
    public String picS;
    public int color;//图片主色, 客户端取色后保存
    public String web_title;
    public float price;//当成市场价
    @SerializedName(value = "vip_price", alternate = {"lanPrice", "vipPrice"})
    public float vip_price;//普惠价

    public String name;
    @Expose
    @SerializedName(value = "title", alternate = {"goodsTitle", "goodsName", "goods_title"})
    public String title;
    @SerializedName(value = "goodsSubtitle", alternate = "subtitle")
    public String subtitle;
    public String image;
    public String color_2;
    public String icon;
    @SerializedName(value = "regionPrice", alternate = "region_price")
    public float region_price;//合伙人价格
    public float region_share_commission;//分红，合伙人的收益
    public String order_item_id;
    public String group_buying_id;// 拼团ID
    @SerializedName(value = "regionCommission", alternate = {"area_commission", "region_commission"})
    public float regionCommission;
    @SerializedName(value = "directorPrice", alternate = "director_price")
    public float director_price;
    public float paid;
    public float reward;
    public String first_commodity;// 第一件商品
    public String second_commodity;// 第二件商品
    public String selected_presents;// 已选赠品
    public int index_num;//下标
    public int piece_number;// 几件商品
    public int user_quantity;//已参团
    public double market_price;
    @Expose
    @SerializedName(value = "activity_id", alternate = "activityId")
    public String activity_id;// 拼团的活动ID
    public String give_remark;// 赠送的备注
    public boolean isSelect;//已选
    public String series_id;//商品系列ID
    public long start_time;// 开始时间
    public long end_time;// 结束时间
    public long sales_time;// 分销开始时间
    public String detail;//商品描述
    public String detail_url;//详情连接地址
    @SerializedName(value = "diamondPrice", alternate = "diamond_price")
    public float diamond_price;
    @SerializedName(value = "directorCommission", alternate = "director_commission")
    public float directorCommission; // 总代佣金
    @SerializedName(value = "salesVolume", alternate = "volume")
    public int volume;//开团或销量数

    public Goods goods;
    public Goods partherGoods;

    public List<Sku> sku_list;
    public int sku_number;
    public String sku_tip;
    public int buy_num;//购买数量
    public int num;//购买数量

    public long date;
    public int min_num;//最小派发数量
    public String undelivery_address;
    public String memberCardType; //会员卡商品类型
    public List<Goods> present;//赠品

    public int first_piece;//首件数量
    public int continue_piece;

    public int minnum;//最小采购数量
    public String discount_tips;
    public float director_share_commission;//总代分红
    public List<Banner> banner_list;
    @SerializedName(value = "is_self", alternate = "isSelf")
    public int is_self;
    public GoodsPack pack;
    public long sys_time;//系统时间
    public int upshelf;
    public int box_count;//盒子数
    @SerializedName(value = "maximumCommission", alternate = {"commission", "maximum_commission"})
    public float commission;//最大佣金
    public List<Goods> pack_list;
    public Pack goods_pack;
    public Pack pack_goods;
    public List<Goods> present_list;
    public int showType;
    public int showStatus;
    public String box_id;
    public String stock_id;// 盒子ID
    public int stock_number;// 盒子编号
    public String goods_sku_id;//套装商品

    public int choose_count;
    public String properties_name;
    public int home_type;
    public int had_refund_goods_num;//已申请退货个数
    public int refund_goods_num;//可退货个数
    public String package_id;
    public int refund_times;//售后记录数
    /**
     * getStatusIcon draws icons only for 4 and 5, and refunds are allowed only for 2, 3 and 4 (see
     * orderCanReunds).
     */
    public int status = 1;//商品状态：1待售，2 预售，3在售，4售罄，5下架，6预售支付完成
    public String sku;
    public int package_goods_number;
    public String link;
    @Expose
    @SerializedName(value = "pack_type", alternate = "packType")
    public int pack_type = 2;
    public boolean canRefunds = true;//是否支持可退款
    public boolean isChild;
    public boolean isRequired;
    public boolean isShowPriceByLevel = false;
    public float groupPrice;//拼团价格
    /**
     * Starts at -1. getTemplateId also reports a 0 from the payload as -1, so callers see a single
     * value for both.
     */
    private int freight_template_id = -1;
    public String pack_id;

    //======================alarm 闹钟 分销商开团专用
    public boolean addSubRollback;
    public boolean addSubIsRequest;
    //======================
    public String liveId;
    /**
     * Read only through presentFlag, where any nonzero value counts as set.
     */
    private int present_flag;
    /**
     * isForbid is true only at 0, and setCanDelivery puts it back to 1.
     */
    public int is_sup_delivery = 1; // 是否支持配送 1支持 0不支持

    public int msg_type;

    public int bgColor;
    public boolean bx_home_showMore = false;

    @SerializedName(value = "goto_way", alternate = "gotoWay")
    public int goto_way;
    public int jumpType;//1 无法跳转，2跳H5，3跳原生，4小程序


    public boolean isVolume() {
        return volume > 0;
    }

    /**
     * Maps codes 1 to 6 to their labels; any other code, including 0, falls through the switch and
     * returns the empty string.
     */
    public static String getGoodsStatus(int status) {
        String text = "";
        switch (status) {
            case 1:
                text = "待售";
                break;
            case 2:
                text = "预售";
                break;
            case 3:
                text = "在售";
                break;
            case 4:
                text = "售罄";
                break;
            case 5:
                text = "下架";
                break;
            case 6:
                text = "预售支付";
                break;
        }
        return text;
    }

    /**
     * Status 5 and 4 each map to a mipmap resource, and every other status returns -1. Callers
     * must check for -1 before using the result as a resource id.
     */
    public int getStatusIcon() {
        int res = -1;
        switch (status) {
            case 5:
                res = R.mipmap.img_soldout;
                break;
            case 4:
                res = R.mipmap.img_sellout;
                break;
        }
        return res;
    }

    @SerializedName(value = "type_val", alternate = "typeVal")
    public String type_val;

    public String sku_code;//sku

    @Expose
    @SerializedName(value = "from_type", alternate = "fromType")
    public int from_type = 1; //1  标准版 ；8合伙人升级商品，需要补差价;9普惠升级商品

    public int goods_type = 1;

    /**
     * True for TYPE_LAN_MI or TYPE_REGION_USER. getPriceByFromType checks this first, so these
     * types get the plain price field.
     */
    public boolean isUpgrade() {
        if (this.from_type == IType.FromType.TYPE_LAN_MI) {
            return true;
        }
        if (this.from_type == IType.FromType.TYPE_REGION_USER) {
            return true;
        }
        return false;

    }

    /**
     * TYPE_REGION_USER also passes isUpgrade, so in getPriceByFromType this branch only ever takes
     * effect for TYPE_PARTNER.
     */
    public boolean isShowPrice() {
        if (this.from_type == IType.FromType.TYPE_REGION_USER) {
            return true;
        }
        if (this.from_type == IType.FromType.TYPE_PARTNER) {
            return true;
        }
        return false;

    }

    /**
     * The order of checks matters. An upgrade item shows price, a partner item shows the
     * member-level price, and everything else, including the default from_type 1, shows vip_price.
     */
    public float getPriceByFromType() {
        if (isUpgrade()) {
            return price;
        } else if (isShowPrice()) {
            return getPriceByLevel();
        } else {
            return vip_price;
        }
    }


    public Goods(String title, String name) {
        this.title = title;
        this.name = name;
    }

    /**
     * With this no-arg constructor Gson keeps the field initializers (status 1, pack_type 2,
     * from_type 1, is_sup_delivery 1) for keys the payload omits.
     */
    public Goods() {
    }

    /**
     * Picks the field by member type. For example, type 1 gives region_price through
     * getNewVipPrice, 2 gives diamond_price, 3 gives director_price, and 0 or any unknown type
     * gives vip_price.
     */
    public float getPriceByLevel() {
        switch (PersonInfoUtils.getMemberType()) {
            case 1:
                return (getNewVipPrice());
            case 2:
                return (getNewDiamondPrice());
            case 3:
                return (getNewDirectorPrice());
            default:
                return (getNewPrice());
        }
    }

    /**
     * Keyed by LoginSDK level rather than member type. Level 1 gives vip_price, 2 gives
     * region_price and 3 gives director_price, while level 0 or any other level gives price.
     */
    public float getPriceByLevelForPartner() {
        switch (LoginSDK.getLevel()) {
            case 0:
                return price;
            case 1:
                return vip_price;
            case 2:
                return region_price;
            case 3:
                return director_price;
            default:
                return price;
        }
    }


    //获取价格显示，系列商品系列页面显示VIP价
    public float getIconPrice() {
        return vip_price;
    }


    public float getNewPrice() {
        return vip_price;
    }

    public float getNewMarketPrice() {
        return price;
    }


    /**
     * Returns region_price, not vip_price; getPriceByLevel and getSavePrice use it for member type
     * 1.
     */
    public float getNewVipPrice() {
        return region_price;
    }


    public float getNewDiamondPrice() {
        return diamond_price;
    }


    public float getNewDirectorPrice() {
        return director_price;
    }


    /**
     * Any member type other than 3 gets diamond_price. Type 3 also gets diamond_price when the
     * cached hide flag equals 1, and otherwise gets director_price.
     */
    public float getMemberPrice() {
        if (PersonInfoUtils.getMemberType() != 3) {
            return getNewDiamondPrice();
        }
        if (BsnlCacheSDK.getIntBySP("tag_cachehide_director_price") == 1) {
            return getNewDiamondPrice();
        }
        return getNewDirectorPrice();
    }

    /**
     * Uses the type-2 label for everyone except member type 3, which matches the two prices
     * getMemberPrice can return.
     */
    public String getMemberIco() {
        if (PersonInfoUtils.getMemberType() != 3) {
            return MemberText.getMemberTypeTextPrice(2);
        } else {
            return MemberText.getMemberTypeTextPrice(3);
        }
    }

    /**
     * Returns vip_price minus the member's level price, and the result goes negative if that level
     * price is higher. Example: vip_price 99, member type 2, diamond_price 89 gives 10; type 0 or
     * any unknown type gives 0.
     */
    public float getSavePrice() {
        switch (PersonInfoUtils.getMemberType()) {
            case 1:
                return (getNewPrice() - getNewVipPrice());
            case 2:
                return (getNewPrice() - getNewDiamondPrice());
            case 3:
                return (getNewPrice() - getNewDirectorPrice());
            default:
                return 0.0f;
        }
    }

    /**
     * When title is empty, this also copies name into title, so later getTitle calls return the
     * name too.
     */
    public String getTitleOrName() {
        if (TextUtils.isEmpty(title)) {
            return title = name;
        } else {
            return getTitle();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return StringUtil.formatPrice(price);
    }

    public String getPrice2() {
        return StringUtil.formatPrice2(price);
    }

    public String getVipPrice() {
        return StringUtil.formatPrice(getVipPriceFloat());
    }

    public String getGroupPrice() {
        // A groupPrice of 0 or below is treated as absent, and the result falls back to
        // getVipPriceFloat.
        return groupPrice > 0 ? StringUtil.formatPrice(groupPrice) : StringUtil.formatPrice(getVipPriceFloat());
    }

    public String getPriceStrByLevel() {
        return StringUtil.formatPrice(getPriceByLevel());
    }

    public String getPriceStrByLevel2() {
        return StringUtil.formatPrice2(getPriceByLevel());
    }

    /**
     * A vip_price of exactly 0 falls back to the market price. Example: price 59 and vip_price 0
     * gives 59.
     */
    public float getVipPriceFloat() {
        return (vip_price == 0) ? price : vip_price;
    }

    /**
     * A 0 in type, from_type or pack_type is replaced by the defaults 1, 1 and 2 before
     * navigating. Expiry is always 0, and source is passed for both the source and the method
     * argument.
     */
    public void goGoodsDetailsActivity(Context context, String from_page, String source) {
        long expire_time = 0;
        ArouterUtils.goToGoodsDetail(context,
                goods_id,
                activity_id,
                type == 0 ? 1 : type,
                from_type == 0 ? 1 : from_type,
                pack_type == 0 ? 2 : pack_type,
                sales_time,
                expire_time,
                from_page,
                source,
                source,
                "",
                "");
    }

    /**
     * Same as the overload above, except the caller supplies the method argument instead of
     * reusing source.
     */
    public void goGoodsDetailsActivity(Context context, String from_page, String source, String menthod) {
        long expire_time = 0;
        ArouterUtils.goToGoodsDetail(context,
                goods_id,
                activity_id,
                type == 0 ? 1 : type,
                from_type == 0 ? 1 : from_type,
                pack_type == 0 ? 2 : pack_type,
                sales_time,
                expire_time,
                from_page,
                source,
                menthod,
                "",
                "");
    }

    /**
     * The end_time parameter shadows the field of the same name and is sent as the expiry; the
     * field itself is not read here.
     */
    public void goGoodsDetailsActivity(Context context, long end_time, String from_page, String source, String menthod) {
        long expire_time = end_time;
        ArouterUtils.goToGoodsDetail(context,
                goods_id,
                activity_id,
                type == 0 ? 1 : type,
                from_type == 0 ? 1 : from_type,
                pack_type == 0 ? 2 : pack_type,
                sales_time,
                expire_time,
                from_page,
                source,
                menthod,
                "",
                "");
    }

    @Override
    public int getItemType() {
        // Gives the adapter home_type as the view type, so cells with different home_type values
        // use different layouts.
        return home_type;
    }

    public boolean isSelf() {
        return is_self == 1;
    }

    /**
     * All four must hold: the canRefunds field is true, the item is not self-run, status is 2, 3
     * or 4, and at least one item is still refundable.
     */
    public boolean canRefunds(){
        return canRefunds && !isSelf() && orderCanReunds(status) && hasRefundsNum();
    }

    /**
     * Shows the after-sale record list only when refunds are enabled and at least one record
     * exists; unlike canRefunds, it ignores status and is_self.
     */
    public boolean hasRefundsList(){return canRefunds && refund_times > 0;}

    private boolean hasRefundsNum(){return refund_goods_num > 0;}

    private boolean orderCanReunds(int status) {
        return status == 2 || status == 3
                || status == 4;
    }

    /**
     * On sale means status 3 and at least one unit of stock summed across sku_list; a null or
     * empty list counts as 0, so the result is false.
     */
    public boolean isSell() {
        return status == 3 && getTotalAmount(sku_list) >= 1;
    }


    /**
     * Sums num over every SKU and returns 0 for a null or empty list. It logs the running total at
     * error level on each step. Example: nums 2, 0, 3 give 5.
     */
    private int getTotalAmount(List<Sku> skuList) {
        if (CollectionUtil.isEmptyOrNull(skuList)) {
            return 0;
        }
        int totalAmount = 0;
        for (Sku sku : skuList) {
            totalAmount += sku.num;//商品列表显库存
            Log.e("num", totalAmount + "");
        }
        return totalAmount;
    }

    /**
     * Statuses 4 and 5 pass through unchanged. Otherwise a type-1 item with no summed stock
     * reports 4, so status 3 with all SKUs at 0 becomes 4, and any other case returns the stored
     * status.
     */
    public int getGoodsStatus() {
        if (status == 4 || status == 5) {
            return status;
        }
        if (type == 1 && getTotalAmount(sku_list) < 1) {//无库存
            return 4;
        }
        return status;
    }

    public boolean presentFlag() {
        return present_flag != 0;
    }

    public boolean isNone() {
        return jumpType == 1;
    }

    /**
     * True only for a native or mini-program jump (jumpType 3 or 4) whose type is -1.
     */
    public boolean isHome() {
        return isNaivete() && type == -1;
    }

    public boolean isH5() {
        return jumpType == 2;
    }

    public boolean need_change_num;//需要商详修改购买数量

    public boolean isMicApp() {
        return jumpType == 4;
    }
    /**
     * jumpType 3 or 4 both count, so every mini-program item also passes this check.
     */
    public boolean isNaivete() {
        return jumpType == 3||isMicApp();
    }

    /**
     * 是否需要返回可修改
     */
    public boolean canChangeNum() {
       return need_change_num;
    }


    public boolean isForbid() {
        return is_sup_delivery == 0;
    }

    public void setCanDelivery() {
        is_sup_delivery = 1;
    }

    /**
     * Maps a stored 0 to -1 and returns any other value unchanged.
     */
    public int getTemplateId() {
        return freight_template_id == 0 ? -1 : freight_template_id;
    }
}

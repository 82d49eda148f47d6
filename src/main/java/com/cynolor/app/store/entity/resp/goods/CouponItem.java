/*
 * Describes a coupon: ids, name, face price and minimum spend, validity times or a day count, rule
 * and usage text, state, selection and receive flags, and an optional nested list of records of
 * the same type. getCoupinType maps the int usage channel to a string resource id. The inner
 * Inpage class holds the ad slot fields.
 */
package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CouponItem extends BaseBean implements Serializable {

    /**
     * "coupon_id":10,
     * "coupon_activity_id":8, //优惠券活动主键编号
     * "name":"100减50", //优惠券名称
     * "price":50.00, //优惠券面值
     * "standard_price":100.00, //优惠券使用最低标准
     * "use_start_time":14200548700020, //优惠券使用开始时间
     * "use_stop_time":14200928974592, //优惠券使用结束时间
     * "rule":"[1, 2]", //优惠券使用规则，1是无限制，其他逻辑见优惠券表注释
     * "use_standard":"nop", //优惠券使用范围：nop没使用 andSr大于等于，orEr小于等于,and大于，or小于，in包含，not不包含 ,brackets括号，by_x接x倍数
     * "state":"valid", //优惠券状态
     * "description":"可以在订单确认页使用", //优惠券说明
     * "status":0, //优惠券状态，（0未领取，1已抢光，2已领取，3已删除
     * "is_select":1, // 是否被选中(1:已选，0：未选)
     */
    public boolean unSelect;

    public boolean isAlreadyReceived;
    public Inpage inpage_data;
    public String exclusive_id;
    public String exclusive_icon;

    public boolean merge;
    /**
     * Holds CouponItem objects, so one coupon can contain others, and those nested records can
     * hold records in turn.
     */
    public List<CouponItem> records;
    public String coupon_id;
    public int receive_status;

    public int repeat_quantity;
    public long expiry_end;
    public long expiry_start;



    /**
     * Starts false, and nothing in this class sets it to true.
     */
    public boolean isShowDesc=false;

    public String coupon_activity_id;
    public String name;
    /**
     * price and standard_price are floats, so an amount such as 0.1 is not stored exactly.
     */
    public float price;
    public float standard_price;
    public long use_start_time;
    public long use_stop_time;
    public String rule;// [1, 2]
    public String use_standard;
    public String state;
    public String description;
    /**
     * Set explicitly to 0, which matches an int's default; the other int fields here also start at
     * 0.
     */
    public int status = 0;
    public int repeat_receive;
    public int received;


    public String use_time_type;// fixed_date (use_start_time,use_stop_time) or fixed_time 天数 (use_days)
    public int use_days;

    public boolean isSelect;
    public int type; //优惠券使用渠道 1全部商品可用2类目（使用类目值）3专题4礼包5指定商品(使用商品值活动值)6-特殊商品可用
    public int total;
    /**
     * couponId and couponActivityId sit beside coupon_id and coupon_activity_id; this class does
     * not copy values between the two spellings.
     */
    public String couponId ;   //优惠券主键编号
    public String couponActivityId ;
    public int couponType;


    //根据优惠券type获取对应文案id
    public int getCoupinType(){
        // Maps type to a string id; for example, type 3 returns R.string.coupon_subject and type 6
        // returns R.string.coupon_speical.
        switch (type){
            case 1:
                return R.string.coupon_all;
            case 2:
                return R.string.coupon_type;
            case 3:
                return R.string.coupon_subject;
            case 4:
                return R.string.coupon_packet;
            case 5:
                return R.string.coupon_good;
            case 6:
                return R.string.coupon_speical;
            default:
                // Any other type, including 0, returns -1, which is not a usable resource id, so
                // callers must check for it before looking up text.
                return -1;
        }
    }


    //是否有公共广告位
    public class Inpage implements Serializable{

        /**
         * Inpage is a non-static inner class, so each instance is tied to an enclosing CouponItem.
         */
        public String id;
        public int type;
        public String title;
        public String subtitle;
        public String type_val;
        public String from_type;
        public String pic;
        public String pack_type;
        public String activity_id;
    }


}

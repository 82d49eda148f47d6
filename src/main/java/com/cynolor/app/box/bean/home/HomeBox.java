/*
 * Models the home box payload, which is user info plus a list of share gift entries, each mapped
 * from snake_case JSON keys through Gson's @SerializedName. HomeBox and its nested BoxGiftBean
 * implement Serializable. Java serialization of a filled object also needs BoxUserInfoVO,
 * BoxMarkupGoods and BoxGoods to be serializable, because they are reachable through its fields.
 * No accessor validates or copies anything, so the lists handed out are the same objects that Gson
 * filled.
 */
package com.cynolor.app.box.bean.home;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBox implements Serializable {
    /**
     * 用户信息
     */
    @SerializedName("user_info_v_o")
    private BoxUserInfoVO boxUserInfoVO;
    /**
     * 分享有礼
     */
    @SerializedName("box_gift")
    private List<BoxGiftBean> boxGift;

    public BoxUserInfoVO getBoxUserInfoVO() {
        return boxUserInfoVO;
    }

    public void setBoxUserInfoVO(BoxUserInfoVO boxUserInfoVO) {
        this.boxUserInfoVO = boxUserInfoVO;
    }

    public List<BoxGiftBean> getBoxGift() {
        return boxGift;
    }

    public void setBoxGift(List<BoxGiftBean> boxGift) {
        this.boxGift = boxGift;
    }

    /**
     * One share gift entry. It has no explicit constructor, so when Gson finds a key missing, the
     * string and list fields stay null and the numeric fields stay 0.
     */
    public static class BoxGiftBean implements Serializable {
        @SerializedName("bonus_gift_id")
        private String bonusGiftId;
        /**
         * 积分礼物
         */
        @SerializedName("giving_price")
        private int givingPrice;
        /**
         * An int code with no named constants here, so callers compare raw values.
         */
        @SerializedName("giving_type")
        private int givingType;
        /**
         * 次级页面头图
         */
        @SerializedName("image_introduce")
        private String imageIntroduce;
        /**
         * 首页头图
         */
        @SerializedName("image_main")
        private String imageMain;
        /**
         * Gson maps this field only through the annotation. Renaming the Java field does not
         * affect parsing, but changing the string does.
         */
        @SerializedName("markup_goodses")
        private List<BoxMarkupGoods> markupGoods;
        /**
         * Neither name nor title has an annotation, so Gson matches the keys name and title by
         * field name. Renaming either field changes the key it reads.
         */
        private String name;
        private String title;
        /**
         * Gift detail goods reuse BoxGoods, the same element type BoxCar lists.
         */
        @SerializedName("box_bonus_gift_details")
        private List<BoxGoods> boxBonusGiftDetails;
        /**
         * Defaults to 0 when min_price is absent, which reads the same as a real zero price.
         */
        @SerializedName("min_price")
        private float minPrice;

        public String getBonusGiftId() {
            return bonusGiftId;
        }

        public void setBonusGiftId(String bonusGiftId) {
            this.bonusGiftId = bonusGiftId;
        }

        public int getGivingPrice() {
            return givingPrice;
        }

        public void setGivingPrice(int givingPrice) {
            this.givingPrice = givingPrice;
        }

        public int getGivingType() {
            return givingType;
        }

        public void setGivingType(int givingType) {
            this.givingType = givingType;
        }

        public String getImageIntroduce() {
            return imageIntroduce;
        }

        public void setImageIntroduce(String imageIntroduce) {
            this.imageIntroduce = imageIntroduce;
        }

        public String getImageMain() {
            return imageMain;
        }

        public void setImageMain(String imageMain) {
            this.imageMain = imageMain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BoxGoods> getBoxBonusGiftDetails() {
            return boxBonusGiftDetails;
        }

        public void setBoxBonusGiftDetails(List<BoxGoods> boxBonusGiftDetails) {
            this.boxBonusGiftDetails = boxBonusGiftDetails;
        }

        public float getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(float minPrice) {
            this.minPrice = minPrice;
        }

        public List<BoxMarkupGoods> getMarkupGoods() {
            return markupGoods;
        }

        public void setMarkupGoods(List<BoxMarkupGoods> markupGoods) {
            this.markupGoods = markupGoods;
        }
    }
}

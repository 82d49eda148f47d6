/*
 * Gson-mapped record of one browsing entry: timestamps, user and view identifiers, a view type
 * code, a display time text, a title, an image and a nested goods block. Most fields carry
 * @SerializedName with a camelCase name and a snake_case alternate, so the class reads either key
 * style. The id, title and image fields are matched only by their exact field names. Getters and
 * setters do no conversion.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.person;

import com.google.gson.annotations.SerializedName;

public class MyBrowseBean {

    /**
     * Gson writes the key createdAt and reads either createdAt or created_at; if a payload holds
     * both keys, the one that appears later overwrites the earlier. The value is kept as raw text
     * and not parsed into a date.
     */
    @SerializedName(value = "createdAt", alternate = "created_at")
    private String createdAt;
    /**
     * The alternate key must match exactly: goods_info_d_t_o maps here, but goods_info_dto is
     * ignored and leaves this field null.
     */
    @SerializedName(value = "goodsInfoDTO", alternate = "goods_info_d_t_o")
    private GoodsInfoDTOBean goodsInfoDTO;
    /**
     * With no annotation, only the key id fills this field; title and image work the same way.
     */
    private String id;
    private String title;
    @SerializedName(value = "updatedAt", alternate = "updated_at")
    private String updatedAt;
    @SerializedName(value = "userId", alternate = "user_id")
    private String userId;
    @SerializedName(value = "viewContent", alternate = "view_content")
    private String viewContent;
    @SerializedName(value = "viewId", alternate = "view_id")
    private String viewId;
    /**
     * Primitive int: when neither viewType nor view_type is present it stays 0, and a non-numeric
     * value makes Gson fail the whole parse rather than skip the field.
     */
    @SerializedName(value = "viewType", alternate = "view_type")
    private int viewType;
    /**
     * Carried as ready-made text; nothing here derives it from createdAt or updatedAt.
     */
    @SerializedName(value = "timeDesc", alternate = "time_desc")
    private String timeDesc;
    private String image;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns null when the payload had no goods block, so callers should check before reading
     * goods fields.
     */
    public GoodsInfoDTOBean getGoodsInfoDTO() {
        return goodsInfoDTO;
    }

    public void setGoodsInfoDTO(GoodsInfoDTOBean goodsInfoDTO) {
        this.goodsInfoDTO = goodsInfoDTO;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewContent() {
        return viewContent;
    }

    public void setViewContent(String viewContent) {
        this.viewContent = viewContent;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing MyBrowseBean instance. Every
     * field here is mapped the same way as above, with a camelCase value plus a snake_case
     * alternate.
     */
    public static class GoodsInfoDTOBean {
        @SerializedName(value = "activityId", alternate = "activity_id")
        private String activityId;
        @SerializedName(value = "bihsGoodsType", alternate = "bihs_goods_type")
        private String bihsGoodsType;
        @SerializedName(value = "bonusGiftId", alternate = "bonus_gift_id")
        private String bonusGiftId;
        @SerializedName(value = "fromType", alternate = "from_type")
        private String fromType;
        @SerializedName(value = "goodsId", alternate = "goods_id")
        private String goodsId;
        @SerializedName(value = "goodsImageUrl", alternate = "goods_image_url")
        private String goodsImageUrl;
        @SerializedName(value = "goodsName", alternate = "goods_name")
        private String goodsName;
        /**
         * goodsType and packType are ints that default to 0 when absent; the other goods fields,
         * ids included, are strings kept as received.
         */
        @SerializedName(value = "goodsType", alternate = "goods_type")
        private int goodsType;
        @SerializedName(value = "packType", alternate = "pack_type")
        private int packType;
        /**
         * The alternate splits the name as plate_form, so only the keys plateform and plate_form
         * are accepted.
         */
        @SerializedName(value = "plateform", alternate = "plate_form")
        private String plateform;
        @SerializedName(value = "seriesId", alternate = "series_id")
        private String seriesId;
        /**
         * Held as a String, so callers must interpret its text themselves; no boolean conversion
         * happens here.
         */
        @SerializedName(value = "shouldActiveAuth", alternate = "should_active_auth")
        private String shouldActiveAuth;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getBihsGoodsType() {
            return bihsGoodsType;
        }

        public void setBihsGoodsType(String bihsGoodsType) {
            this.bihsGoodsType = bihsGoodsType;
        }

        public String getBonusGiftId() {
            return bonusGiftId;
        }

        public void setBonusGiftId(String bonusGiftId) {
            this.bonusGiftId = bonusGiftId;
        }

        public String getFromType() {
            return fromType;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public void setGoodsImageUrl(String goodsImageUrl) {
            this.goodsImageUrl = goodsImageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getPackType() {
            return packType;
        }

        public void setPackType(int packType) {
            this.packType = packType;
        }

        public String getPlateform() {
            return plateform;
        }

        public void setPlateform(String plateform) {
            this.plateform = plateform;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getShouldActiveAuth() {
            return shouldActiveAuth;
        }

        public void setShouldActiveAuth(String shouldActiveAuth) {
            this.shouldActiveAuth = shouldActiveAuth;
        }
    }
}

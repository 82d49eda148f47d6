/*
 * Holds one material item as parsed by Gson. Most keys are accepted in either snake_case or
 * camelCase form. A few accessors derive values instead of returning fields. getUrl chooses
 * between the raw content and a generated H5 link. getImgUrl, getVideoUrl and getVideoPreviewUrl
 * read only the first entry of resourceObjectList. getResource substitutes an empty ResourceEntity
 * when none was parsed. The study flag lives only in this object: setStudy changes it locally and
 * isStudy reads it back.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.ui.tabFind.entity.LinkObject;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialEntity {

    private int status;
    /**
     * With value plus alternate, Gson fills the field from whichever of the two keys appears in
     * the JSON, and it writes the value name when serializing. The same pattern applies to every
     * annotated field below.
     */
    @SerializedName(value = "all_category_desc", alternate = {"allCategoryDesc"})
    private int allCategoryDesc;
    @SerializedName(value = "zhongcao_userId", alternate = {"zhongcaoUserId"})
    private int zhongcaoUserId;
    @SerializedName(value = "share_num", alternate = {"shareNum"})
    private long shareNum;
    @SerializedName(value = "browse_num", alternate = {"browseNum"})
    private long browseNum;
    /**
     * Stored as int, but getPraiseNum widens it to long while setPraiseNum still takes an int, so
     * writes are limited to int range.
     */
    @SerializedName(value = "praise_num", alternate = {"praiseNum"})
    private int praiseNum;
    @SerializedName(value = "category_ids", alternate = {"categoryIds"})
    private List<Integer> categoryIds;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    private long createdAt;
    @SerializedName(value = "category_desc", alternate = {"categoryDesc"})
    private String categoryDesc;
    private String content;
    @SerializedName(value = "content_type", alternate = {"contentType"})
    private int contentType;
    private long id;
    @SerializedName(value = "is_praise", alternate = {"isPraise"})
    private boolean isPraise;
    @SerializedName(value = "nick_name", alternate = {"nickName"})
    private String nickName;
    private String mobile;
    @SerializedName(value = "head_img_url", alternate = {"headImgUrl"})
    private String headImgUrl;
    private boolean oneself;
    private int type;
    @SerializedName(value = "user_id", alternate = {"userId"})
    private String userId;
    @SerializedName(value = "attention_status", alternate = {"attentionStatus"})
    private int attentionStatus;
    /**
     * Declared as Object, so Gson fills it with its generic tree types (maps, lists, numbers,
     * strings) rather than a typed goods class, and callers must cast accordingly.
     */
    private Object goods;

    /**
     * Can stay null after parsing when the key is absent; read it through getResource, which never
     * returns null.
     */
    private ResourceEntity resource;

    private String cover;

    @SerializedName(value = "show_type", alternate = {"showType"})
    private int showType;

    public int getContentType() {
        return contentType;
    }

    /**
     * When contentType is 2 the content string is returned as the link and specialId is ignored.
     * Otherwise the id is turned into text and passed with specialId and categoryDesc to
     * EnvConfig.H5.getMaterialsUrl. For example, id 15 is passed as "15".
     */
    public String getUrl(long specialId) {
        if (isUrl()) {
            return getContent();
        }
        return EnvConfig.H5.getMaterialsUrl(String.valueOf(getId()), specialId, getCategoryDesc());
    }

    /**
     * Parsed independently of getUrl, which never reads this field.
     */
    @SerializedName(value = "url_detail", alternate = {"urlDetail"})
    private String urlDetail;

    public String getUrlDetail() {
        return urlDetail;
    }

    /**
     * content_type 为 2 表示链接
     */
    public boolean isUrl() {
        return contentType == 2;
    }

    /**
     * 是否已学习
     * 0 未学习
     * 1 已学习
     */
    @SerializedName(value = "study_status", alternate = {"studyStatus"})
    private int studyStatus;
    private String title;
    @SerializedName(value = "sub_title", alternate = {"subTitle"})
    private String subTitle;
    @SerializedName(value = "time_desc", alternate = {"timeDesc"})
    private String timeDesc;

    /**
     * Only sets the local field to 1; nothing is sent or saved, so the mark is lost when the
     * object is re-parsed.
     */
    public void setStudy() {
        studyStatus = 1;
    }

    /**
     * True only for exactly 1, so the default 0 or any other value reads as not studied.
     */
    public boolean isStudy() {
        return studyStatus == 1;
    }

    public int getShowType() {
        return showType;
    }

    public String getCover() {
        return cover;
    }

    @SerializedName(value = "material_link_object", alternate = {"materialLinkObject"})
    private LinkObject materialLinkObject;

    public LinkObject getMaterialLinkObject() {
        return materialLinkObject;
    }

    public void setMaterialLinkObject(LinkObject materialLinkObject) {
        this.materialLinkObject = materialLinkObject;
    }

    /**
     * A fresh empty ResourceEntity is created on each call while the field is null and is not
     * stored back. Changes made to the returned object are therefore lost, and two calls return
     * different instances.
     */
    public ResourceEntity getResource() {
        if (resource == null) {
            return new ResourceEntity();
        }
        return resource;
    }

    /**
     * Only element 0 is consulted. A null or empty list yields an empty string, while a present
     * first photo returns its resourceUrl even if that value is itself null.
     */
    public String getImgUrl() {
        if (CollectionUtil.isEmptyOrNull(getResourceObjectList())) {
            return "";
        } else {
            return getResourceObjectList().get(0).resourceUrl;
        }
    }

    /**
     * Same first-element rule as getImgUrl, reading videoUrl instead.
     */
    public String getVideoUrl() {
        if (CollectionUtil.isEmptyOrNull(getResourceObjectList())) {
            return "";
        } else {
            return getResourceObjectList().get(0).videoUrl;
        }
    }

    /**
     * Same first-element rule, reading videoPicUrl, the preview picture of the video.
     */
    public String getVideoPreviewUrl() {
        if (CollectionUtil.isEmptyOrNull(getResourceObjectList())) {
            return "";
        } else {
            return getResourceObjectList().get(0).videoPicUrl;
        }
    }


    /**
     * Package-private, unlike the other fields, but Gson still binds it by reflection under either
     * key.
     */
    @SerializedName(value = "resource_object_list", alternate = {"resourceObjectList"})
    List<MaterialPhoto> resourceObjectList;

    public int getAllCategoryDesc() {
        return allCategoryDesc;
    }

    public void setAllCategoryDesc(int allCategoryDesc) {
        this.allCategoryDesc = allCategoryDesc;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    /**
     * Formats the count with StringUtil.conversionMaterial. Concatenating with an empty string
     * turns its result into a String whatever its type.
     */
    public String getBrowseStr() {
        return "" + StringUtil.conversionMaterial(getBrowseNum());
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(long browseNum) {
        this.browseNum = browseNum;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public Object getGoods() {
        return goods;
    }

    public void setGoods(Object goods) {
        this.goods = goods;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOneself() {
        return oneself;
    }

    public void setOneself(boolean oneself) {
        this.oneself = oneself;
    }

    /**
     * Returns the int field widened to long.
     */
    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public List<MaterialPhoto> getResourceObjectList() {
        return resourceObjectList;
    }

    public void setResourceObjectList(List<MaterialPhoto> resourceObjectList) {
        this.resourceObjectList = resourceObjectList;
    }

    /**
     * Appends the literal suffix 人分享 to the formatted share count, so a count that formats as 12
     * produces 12人分享.
     */
    public String getShareStr() {
        return StringUtil.conversionMaterial(getShareNum()) + "人分享";
    }

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getZhongcaoUserId() {
        return zhongcaoUserId;
    }

    public void setZhongcaoUserId(int zhongcaoUserId) {
        this.zhongcaoUserId = zhongcaoUserId;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }
}

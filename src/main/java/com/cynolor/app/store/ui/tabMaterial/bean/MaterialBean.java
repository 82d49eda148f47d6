/*
 * Holds one material post, read from JSON through Gson, and serves as a multi-type list item. It
 * carries author data, counters, audit state, category ids, goods and media resources. getItemType
 * chooses the row layout from an explicit itemType when one is set, otherwise from the post type.
 * url_detail stays raw JSON and is parsed on each getUrl_detail call, and addGoodsUrlDetail turns
 * such a detail into a goods entry. The share link is built from id on demand. collapsed, oneself
 * and isline are view state set by callers.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import android.text.TextUtils;

import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialBean implements MultiItemEntity, Serializable {

    private String id;// 中草ID
    private String user_id;// 用户ID
    private String nick_name;// 昵称
    private String head_img_url;// 头像
    private String time_desc;
    private String signature;// 签名
    private int attention_status;// 是否关注
    private long user_create_time;
    private String share_article;

    private String title;
    private String content;//正文

    private int share_num;//分享数量
    private int init_share_num;//初始分享数量
    private int download_num;//下载数量
    private int praise_num;//点赞数量
    private int type;// 类型
    private long audit_at;
    /**
     * Read from the JSON key status, or from audit_status when that key appears instead; Gson
     * writes it back under status.
     */
    @SerializedName(alternate = {"audit_status"}, value = "status")
    private int audit_status;// 审核状态
    private String audit_status_str;// 状态描述
    private long created_at;// 创建时间
    private String image_url;
    private List<Integer> category_ids;// 标签ID集合
    private boolean is_praise;// 是否点赞
    private int issue_source;
    private String zhong_cao_user_id;
    /**
     * Both lists stay null when the JSON lacks them; of the members here, only addGoodsUrlDetail
     * creates a list itself.
     */
    private List<MaterialGoods> goods;
    private List<MaterialResource> resource_object_list;

    /**
     * Raw JSON text: setUrl_detail stores it as given and getUrl_detail parses it.
     */
    private String url_detail;

    /**
     * Starts true and keeps that value when the JSON has no collapsed key, since Gson builds the
     * object through the default constructor.
     */
    private boolean collapsed = true; // 是否是折叠状态,默认折叠


    public long getAudit_at() {
        return audit_at;
    }

    public void setAudit_at(long audit_at) {
        this.audit_at = audit_at;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_status_str() {
        return audit_status_str;
    }

    public void setAudit_status_str(String audit_status_str) {
        this.audit_status_str = audit_status_str;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }


    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getZhong_cao_user_id() {
        return zhong_cao_user_id;
    }

    public void setZhong_cao_user_id(String zhong_cao_user_id) {
        this.zhong_cao_user_id = zhong_cao_user_id;
    }

    public List<MaterialGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<MaterialGoods> goods) {
        this.goods = goods;
    }

    public List<MaterialResource> getResource_object_list() {
        return resource_object_list;
    }

    public void setResource_object_list(List<MaterialResource> resource_object_list) {
        this.resource_object_list = resource_object_list;
    }

    public int getInit_share_num() {
        return init_share_num;
    }

    public void setInit_share_num(int init_share_num) {
        this.init_share_num = init_share_num;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getShare_article() {
        return share_article;
    }

    public void setShare_article(String share_article) {
        this.share_article = share_article;
    }

    public long getUser_create_time() {
        return user_create_time;
    }

    public void setUser_create_time(long user_create_time) {
        this.user_create_time = user_create_time;
    }

    public int getIssue_source() {
        return issue_source;
    }

    public void setIssue_source(int issue_source) {
        this.issue_source = issue_source;
    }

    /**
     * Zero means unset, which lets getItemType fall back to the post type.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * An explicit itemType wins. Otherwise the post type maps to the single, multi or video row,
     * and any value matching none of the three gets the single row. Example: itemType 0 with type
     * equal to IMaterialType.Type.TYPE_VIDEO returns IMaterialType.Adapter.TYPE_VIDEO.
     */
    @Override
    public int getItemType() {
        if (itemType != 0) {
            return itemType;
        }
        if (type == IMaterialType.Type.TYPE_SINGLE) {
            return IMaterialType.Adapter.TYPE_SINGLE;
        } else if (type == IMaterialType.Type.TYPE_MULTI) {
            return IMaterialType.Adapter.TYPE_MULTI;
        } else if (type == IMaterialType.Type.TYPE_VIDEO) {
            return IMaterialType.Adapter.TYPE_VIDEO;
        } else {
            return IMaterialType.Adapter.TYPE_SINGLE;
        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    private boolean oneself;

    public boolean isOneself() {
        return oneself;
    }

    public void setOneself(boolean oneself) {
        this.oneself = oneself;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    /**
     * Not stored: the link is built from id through EnvConfig.H5 on every call.
     */
    public String getShare_url() {
        return EnvConfig.H5.getMaterialsUrl2(id);
    }

    /**
     * Parses with a new Gson on every call and returns null in three cases. If url_detail is null,
     * Gson yields null and the next line's dereference throws into the catch. Malformed JSON also
     * throws into the catch. The third case is an empty resourceUrl. Callers therefore either get
     * a detail with a resource URL or get null.
     */
    public UrlDetail getUrl_detail() {
        try {
            Gson gson = new Gson();
            UrlDetail urlDetail = gson.fromJson(url_detail, UrlDetail.class);
            if (TextUtils.isEmpty(urlDetail.getResourceUrl())) {
                return null;
            }
            return urlDetail;
        } catch (Exception e) {
            return null;
        }
    }

    public void setUrl_detail(String url_detail) {
        this.url_detail = url_detail;
    }

    /**
     * The goods list is created on first call even when urlDetail is null, so goods is non-null
     * afterwards; a null detail adds nothing. A non-null detail is converted through
     * MaterialConvertUtils and appended at the end.
     */
    public void addGoodsUrlDetail(UrlDetail urlDetail) {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        if (urlDetail != null){
            goods.add( MaterialConvertUtils.convert(urlDetail));
        }
    }

    private boolean isline;

    public boolean isIsline() {
        return isline;
    }

    public void setIsline(boolean isline) {
        this.isline = isline;
    }

    public List<Integer> getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(List<Integer> category_ids) {
        this.category_ids = category_ids;
    }

}

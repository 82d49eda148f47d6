/*
 * Carries a user's profile data: nickname, head image and background URLs, gender, signature, join
 * description, and the counts attention_my_num, my_attention_num, praise_num and collect_num. It
 * also holds a follow value and an integer zhong_cao_user_id. It is a plain holder of getters and
 * setters with no logic, so numbers read 0 and strings read null when never set.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

public class PersonDetails {

    private int attention_my_num;
    private String backgroup_url;
    private int collect_num;
    private String gender;//性别
    private String head_img_url;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning and never
     * checks them.
     */
    private int is_attation;//是否关注
    private String nick_name;
    private int my_attention_num;//已关注
    private int praise_num;
    private String signature;
    /**
     * An int here, while MaterialBean holds a field of the same name as a String, so moving the
     * value between the two classes needs a conversion.
     */
    private int zhong_cao_user_id;//中草id
    private String user_join_desc;

    public int getAttention_my_num() {
        return attention_my_num;
    }

    public void setAttention_my_num(int attention_my_num) {
        this.attention_my_num = attention_my_num;
    }

    public String getBackgroup_url() {
        return backgroup_url;
    }

    public void setBackgroup_url(String backgroup_url) {
        this.backgroup_url = backgroup_url;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getIs_attation() {
        return is_attation;
    }

    public void setIs_attation(int is_attation) {
        this.is_attation = is_attation;
    }

    public int getMy_attention_num() {
        return my_attention_num;
    }

    public void setMy_attention_num(int my_attention_num) {
        this.my_attention_num = my_attention_num;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getZhong_cao_user_id() {
        return zhong_cao_user_id;
    }

    public void setZhong_cao_user_id(int zhong_cao_user_id) {
        this.zhong_cao_user_id = zhong_cao_user_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public String getUser_join_desc() {
        return user_join_desc;
    }

    public void setUser_join_desc(String user_join_desc) {
        this.user_join_desc = user_join_desc;
    }
}

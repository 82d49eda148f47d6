package com.cynolor.app.box.bean;

public class BoxUserInfo {

    /**
     * id and user_id are separate fields; nothing here ties one to the other.
     */
    public String id;//	盒子用户id
    public String nickname;//	昵称
    public String real_name;//	真实姓名
    public String mobile;//	手机号码
    public String invite_code;//	邀请码
    public String region_total;
    public String region_office;
    public String region_director;
    public String region_director100;
    /**
     * Two upline ids are kept; only the parent one has a nickname, mobile and avatar.
     */
    public String father_user_id;//	所属上级用户id
    public String parent_user_id;//	所属父辈用户id
    public String parent_nickname;//	所属父辈用户昵称
    public String parent_user_mobile;//	所属父辈用户手机号
    public String parent_headimgurl;//	所属父辈用户头像
    public String headimgurl;//	头像

    /**
     * Both timestamps are 0 when absent.
     */
    public long created_at;//	创建时间（时间戳）
    public long updated_at;//	修改时间（时间戳）

    public int role;// 用户角色

    public String user_id;
    public String box_level_text; //	盒子等级名称
    public int box_level; //	盒子等级

}

package com.cynolor.app.dynamic.entity;

/**
 * Describe：关注 粉丝 包装类
 */
public class Follow {
    public String uid;
    public String head_img;
    public String nickname;
    public String signature; //描述
    public int is_followed; //是否已经关注 1：是，0：否
    /**
     * FANS=0 and ATTENTION=1 reuse the same numbers as is_followed but are separate codes.
     */
    public final static int FANS = 0;//粉丝
    public final static int ATTENTION = 1;//关注
}

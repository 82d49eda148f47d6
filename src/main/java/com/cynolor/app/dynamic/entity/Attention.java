package com.cynolor.app.dynamic.entity;

//关注 /取消关注
public class Attention {
    /**
     * type	是	int	1关注 0取消
     */
    public int type;

}

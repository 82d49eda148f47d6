package com.cynolor.app.live.bean;

/**
 * A chat user of a live room, as shown before reporting the user.
 */
public class Forbidden {

    private String user_id;
    private String nickname;
    private String headimgurl;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}

// Stand-in for Taobao login's Session: the signed-in Taobao user.
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;

    @Override
    public String toString() {
        return "Session{openId='" + openId + "', nick='" + nick + "'}";
    }
}

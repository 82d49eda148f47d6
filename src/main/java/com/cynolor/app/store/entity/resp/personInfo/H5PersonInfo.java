/*
 * Pairs a token string with a PersonInfo through plain getters and setters. Both fields stay null
 * until they are set.
 */
package com.cynolor.app.store.entity.resp.personInfo;

public class H5PersonInfo {

    private String token;
    private PersonInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PersonInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PersonInfo userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * Result of a WeChat login, carrying either a new user's info or a returning user's token.
 */
package com.cynolor.app.pay.entity.resp;

import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

public class WechatLogin {
    //新用户
    public PersonInfo user;
    //微信
    public String open_id;

    //老用户
    public String token;
    public int is_bind;
    public int token_expiry_second;

    /**
     * True only when is_bind is exactly 1; 0, the default, and any other value mean unbound.
     */
    public boolean isBind() {
        return is_bind == 1 ? true : false;
    }
}

/*
 * Holds a nickname and a code URL as plain strings.
 */
package com.cynolor.app.store.entity.resp.newCommission;

public class NewUpRefer {
    public String nickname;
    public String codeUrl;
}

/*
 * Holds the URL to open for real-name certification.
 */
package com.cynolor.app.store.entity.resp.helper;

//跳转认证（下划线上传的 没做处理）
public class RealNameStatus {
    public String certification_url;
}

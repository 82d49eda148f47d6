/*
 * Callback for a share button tap, given the share type and its content.
 */
package com.cynolor.app.base.bsnl_share.listener;

import com.cynolor.app.base.bsnl_share.annotation.ShareType;

/**
 * 按钮的点击事件
 */
public interface ShareButtonListener {

    void onClick(@ShareType int type, String content);
}

/*
 * Raw-typed share style with both layout ids set to 0 and only WeChat and Moments buttons. All of
 * its hooks are empty, so a button tap here never calls share, and no item views are filled.
 */
package com.cynolor.app.base.bsnl_share.listener.layout;

import android.view.View;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;

public class NullLayoutType extends BaseDefaultLayoutType {

    /**
     * 初始化样式需要的参数
     */
    @Override
    public ShareBuilder getShareBuilder() {
        // Unlike the other default styles, no save button is added.
        ShareBuilder builder = new ShareBuilder();
        builder.addButton(ShareType.TYPE_WX, "微信", R.mipmap.btn_share_wechat)
                .addButton(ShareType.TYPE_FRIENDS, "朋友圈", R.mipmap.btn_share_friends);
        return builder;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {

    }

    /**
     * 分享布局界面ID
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 布局文件
     */
    @Override
    public int geLoadLayoutId() {
        return 0;
    }

    /**
     * 自定义数据操作
     */
    @Override
    public void initView(View view, int position) {

    }

    /**
     * 根据数据显示图像，内容的
     */
    @Override
    public void loadImage(View view, int position) {

    }

    /**
     * 分享按钮的点击事件
     */
    @Override
    public void onClick(int type, String content) {

    }
}

/*
 * Share style whose items are image URL strings. It offers WeChat, Moments and Save Poster
 * buttons. Any tap shares every item through share, and only the save type submits info. loadImage
 * downloads the URL at the given position and puts it in the iv_img view.
 */
package com.cynolor.app.base.bsnl_share.listener.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DefaultImgayoutType extends BaseDefaultLayoutType<String> {

    /**
     * 分享布局界面ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.sharesdk_item_share_img_poster;
    }

    /**
     * 初始化样式需要的参数
     */
    @Override
    public ShareBuilder getShareBuilder() {
        ShareBuilder builder = new ShareBuilder();
        builder.addButton(ShareType.TYPE_WX, "微信", R.mipmap.btn_share_wechat)
                .addButton(ShareType.TYPE_FRIENDS, "朋友圈", R.mipmap.btn_share_friends)
                .addButton(ShareType.TYPE_SAVE, "保存海报", R.mipmap.btn_share_save);
        return builder;
    }

    @Override
    public void onClick(int type, String content) {
        // The submit flag is true only for a save. For example, TYPE_SAVE gives share(TYPE_SAVE,
        // true), and TYPE_WX gives share(TYPE_WX, false).
        share(type, ShareType.TYPE_SAVE == type);
        // Every case is empty, because the share has already been started above.
        switch (type) {
            //微信好友
            case ShareType.TYPE_WX:


                break;
            //微信朋友圈
            case ShareType.TYPE_FRIENDS:

                break;
            //保存图片
            case ShareType.TYPE_SAVE:

                break;
        }
    }

    /**
     * 初始化
     */
    @Override
    public void init() {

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

        ImageView header = view.findViewById(R.id.iv_img);
        // returnBitmap blocks on the network, so this must run off the main thread, where Android
        // rejects network I/O; a null bitmap leaves the view with no image.
        Bitmap bm = returnBitmap(getList().get(position));
        header.setImageBitmap(bm);
    }

    /**
     * Returns null for a malformed URL. It also returns null when connecting or reading throws
     * IOException, and when BitmapFactory cannot decode the stream.
     */
    public Bitmap returnBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;

        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int geLoadLayoutId() {
        return 0;
    }
}

/*
 * Share style whose items are ShareDefault entries, each holding a poster picture URL and a QR
 * code URL. It offers WeChat, Moments and Save Poster buttons. A tap is refused while the current
 * item's bitmap in listShareImgs is still null. Otherwise every item is shared through share, and
 * only the save type submits info.
 */
package com.cynolor.app.base.bsnl_share.listener.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareDefault;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DefaultLayoutType extends BaseDefaultLayoutType<ShareDefault> {

    /**
     * 分享布局界面ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.sharesdk_item_share_poster;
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
        // This starting value is always replaced by the save check below.
        boolean submit = true;
        // When the current bitmap is null and the type is not cancel, the user is told to wait.
        // The dialog is kept open, and nothing is shared. Any exception here, such as
        // listShareImgs being null or the position being out of range, is swallowed, and the share
        // goes ahead.
        try {
            if (listShareImgs.get(getCurPosition()).getBitmap() == null&&type!=ShareType.TYPE_CANCEL) {
                Toast.makeText(context, "图片还没加载完成，请稍后...", Toast.LENGTH_SHORT).show();
                //暂时取消弹框的自动关闭
                setTemporaryCancelAutoDismiss(true);
                return;
            }
        } catch (Exception e) {
        }

        // Only TYPE_SAVE submits info; for example, TYPE_FRIENDS gives share(TYPE_FRIENDS, false).
        if (ShareType.TYPE_SAVE == type) {
            submit = true;
        } else {
            submit = false;
        }

        share(type, submit);

        // Every case is empty, because share has already been called above.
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
        // Two blocking downloads run one after the other on the calling thread: pic into
        // iv_poster, then miniurl into iv_qrcode. Either can yield null and leave its view empty.
        ShareDefault shareDefault = getList().get(position);
        ImageView posterImg = view.findViewById(R.id.iv_poster);
        Bitmap bm = returnBitmap(shareDefault.pic);
        posterImg.setImageBitmap(bm);

        ImageView qrcodeImg = view.findViewById(R.id.iv_qrcode);
        Bitmap bmQrcode = returnBitmap(shareDefault.miniurl);
        qrcodeImg.setImageBitmap(bmQrcode);


    }

    /**
     * Same as DefaultImgayoutType.returnBitmap: it returns null for a malformed URL, an
     * IOException or an undecodable stream.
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

/*
 * Shows a menu line with a title, an optional arrow and one image chosen by the item's type. A
 * local file is decoded into the circular head view, a mipmap named in the item is loaded round
 * into the icon view, and a URL is loaded with Glide into the head view. Both image views are
 * hidden first so only the chosen one shows. Any exception during image setup hides the head view.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.CircleImageView;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.base.widget.menulist.entity.TitleWithImage;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.bumptech.glide.Glide;

import java.io.File;

public class MyLineImageViewHolder extends BaseViewHolder<MenuItem<TitleWithImage>> {

    @BindView(R.id.tv_main)
    public TextView tv_main;
    @BindView(R.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    /**
     * Extension stripped from RES names before the resource lookup.
     */
    String endbuff = ".png";


    public MyLineImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MenuItem<TitleWithImage> menuItem, int position) {
        if (iv_arrow != null) {
            iv_arrow.setVisibility(menuItem.t.isArrow ? View.VISIBLE : View.GONE);
        }

        if (tv_main != null)
            tv_main.setText(menuItem.t.title);

        try {
            iv_head.setVisibility(View.GONE);
            iv_icon.setVisibility(View.GONE);
            if (menuItem.t.type == TitleWithImage.FILE) {
                // A file that does not exist leaves both image views hidden.
                File imgFile = new File(menuItem.t.second);
                if (imgFile.exists()) {
                    iv_head.setImageBitmap(BitmapFactory.decodeFile(imgFile.getPath()));
                    iv_head.setVisibility(View.VISIBLE);
                }
            } else if (menuItem.t.type == TitleWithImage.RES) {
                // The name is taken from the first "ic_" onward. For example, "img/ic_wallet.png"
                // gives "ic_wallet" once ".png" is removed. With no "ic_", indexOf returns -1,
                // substring throws, and the catch hides the head view.
                int station = menuItem.t.second.indexOf("ic_");//开始下标
                String dbCircleName = menuItem.t.second.substring(station);
                dbCircleName = dbCircleName.replace(endbuff, "");
                // getIdentifier returns 0 for an unknown name, and the method then returns with
                // both images hidden.
                int resId = BaseApplication.getContext().getResources().getIdentifier(dbCircleName, "mipmap", BaseApplication.getContext().getPackageName());
                if (resId == 0)
                    return;

                iv_icon.setVisibility(View.VISIBLE);
                BsnlGlideUtil.loadCircle(context, iv_icon, resId);
            } else if (menuItem.t.type == TitleWithImage.URL) {

                // Glide loads asynchronously; the head view is shown at once and fills in when the
                // bitmap arrives.
                Glide.with(context).asBitmap()
                        .load(menuItem.t.second).into(iv_head);
                iv_head.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            iv_head.setVisibility(View.GONE);
        }

    }
}

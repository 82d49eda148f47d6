/*
 * A grid cell for the publish media picker. An item is either the add tile or a chosen image or
 * video. The add tile shows a hint or a colored count of chosen items out of 9, computed as the
 * list size minus one. Media cells show a close button and load the video preview image, or else
 * the item's url.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishImgListAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishImgBean;

/**
 * @desc 展示图片
 */
public class PublishImgHolder extends BaseNewViewHolder<PublishImgBean.ImgBean> {
    @BindView(R.id.iv_img_close)
    ImageView iv_img_close;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_add)
    View layout_add;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_img)
    ImageView tv_img;
    @BindView(R.id.tv_first)
    public TextView tv_first;
    /**
     * Set in initView only when the owning adapter is a PublishImgListAdapter, otherwise it stays
     * null.
     */
    PublishImgListAdapter adapter = null;

    public PublishImgHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_publish_img);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_img_close);

        if (getAdapter() instanceof PublishImgListAdapter) {
            adapter = (PublishImgListAdapter) getAdapter();
        }
        if (adapter == null) {
            return;
        }

    }

    @Override
    protected void convert(PublishImgBean.ImgBean publishGoodsBean, int position) {
        setFirstVisibility(publishGoodsBean, position);

        if (publishGoodsBean.isAdd()) {
            // A size of 1 means the add tile is the only entry, so no media has been chosen yet.
            if (getAdapter().getData().size() == 1) {
                tv_add.setText(com.cynolor.app.base.R.string.img_or_video);
            } else {
                // Html.fromHtml renders the font tag so the count is colored. For example, 3
                // images plus the add tile make a size of 4, which shows "3" in #FF739F against 9.
                tv_add.setText(Html.fromHtml(String.format(context.getResources().getString(com.cynolor.app.base.R.string.added_img_count), "<font color=\"#FF739F\">" + (getAdapter().getData().size() - 1) + "</font>", 9)));
            }
            layout_add.setVisibility(View.VISIBLE);
            iv_img_close.setVisibility(View.GONE);
            tv_img.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        } else {
            layout_add.setVisibility(View.GONE);
            iv_img_close.setVisibility(View.VISIBLE);
            tv_img.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            if (publishGoodsBean.isVideo()) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);//先不展示时间
            }

            // An empty or missing preview image falls back to getUrl, so plain images load their
            // own url.
            BsnlGlideUtil.load2(tv_img.getContext(), tv_img, TextUtils.isEmpty(publishGoodsBean.getVideoPreviewImg()) ? publishGoodsBean.getUrl() : publishGoodsBean.getVideoPreviewImg());
        }
    }

    /**
     * Reports whether this holder's last bind was the add tile, based only on layout_add's
     * visibility.
     */
    public boolean isShowAdd(){
       return layout_add.getVisibility() == View.VISIBLE;
    }

    /**
     * Called first in convert with the same item and position. In this class it changes nothing,
     * and tv_first is left as the layout set it.
     */
    public void setFirstVisibility(PublishImgBean.ImgBean publishGoodsBean, int position) {

    }
}

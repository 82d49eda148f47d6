/*
 * Binds one tile of the evaluation image grid, which is either the add button or a picture or
 * video. For a video tile it shows a play overlay and loads the cover, falling back to the file
 * URL. The delete button follows the owning adapter: an EvaluateImgListAdapter shows it only when
 * editing is allowed, and any other adapter always shows it. Its views are injected by
 * EvaluateImgHolder_ViewBinding.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.order.action.adapter.EvaluateImgListAdapter;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishImgListAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.PublishImgBean;

public class EvaluateImgHolder extends BaseNewViewHolder<PublishImgBean.ImgBean> {


    @BindView(R2.id.tv_img)
    ImageView tv_img;//img

    @BindView(R2.id.iv_img_close)
    ImageView iv_img_close;//删除

    //视频播放按钮
    @BindView(R2.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R2.id.layout_add)
    View layout_add;//添加按钮
    PublishImgListAdapter adapter = null;


    public EvaluateImgHolder(ViewGroup parent) {
        super(parent, R.layout.item_evaluate_img);
    }


    @Override
    public void initView() {
        super.initView();
        // Clicks on the delete icon are routed through the base holder's click handling to the
        // adapter.
        addOnClickListener(R.id.iv_img_close);
        if (getAdapter() instanceof PublishImgListAdapter) {
            adapter = (PublishImgListAdapter) getAdapter();
        }
        if(adapter == null){
            return;
        }
    }

    @Override
    protected void convert(PublishImgBean.ImgBean item, int position) {
        // The add tile hides every image control, so isShowAdd afterwards reports true for this
        // holder.
        if (item.isAdd()) {//添加按钮
            getAdapter().getData().size();
            layout_add.setVisibility(View.VISIBLE);
            iv_img_close.setVisibility(View.GONE);
            tv_img.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.GONE);
        } else {
            layout_add.setVisibility(View.GONE);
            if (getAdapter() instanceof EvaluateImgListAdapter) {
                if (((EvaluateImgListAdapter) getAdapter()).isCan_edit) {
                    iv_img_close.setVisibility(View.VISIBLE);
                } else {
                    iv_img_close.setVisibility(View.GONE);
                }
            } else {
                iv_img_close.setVisibility(View.VISIBLE);
            }
            tv_img.setVisibility(View.VISIBLE);
            iv_video_play.setVisibility(View.GONE);
            // The play overlay was hidden just above, so a reused holder never keeps it from an
            // earlier video item.
            if (item.isVideo()) {
                iv_video_play.setVisibility(View.VISIBLE);
            }
            if (item.isVideo()) {
                // An empty or null cover falls back to the video URL itself.
                BsnlGlideUtil.load2(tv_img.getContext(), tv_img, TextUtils.isEmpty(item.getVideoCover()) ? item.getUrl() : item.getVideoCover());
            } else {
                BsnlGlideUtil.load2(tv_img.getContext(), tv_img, item.getUrl());
            }
        }
    }

    /**
     * Reflects only the most recent convert call, not the data directly.
     */
    public boolean isShowAdd() {
        return layout_add.getVisibility() == View.VISIBLE;
    }


}

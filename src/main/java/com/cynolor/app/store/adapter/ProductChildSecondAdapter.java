/*
 * Shows material items either as images (resourceType 0) or as videos (resourceType 2), with the
 * multi-type delegate reading each item's resourceType as its view type. Image rows are sized to
 * the item's height, get a rounded outline and load resourceUrl. Video rows set up a JzvdStd
 * player with JZMediaExo, load a thumbnail from videoPicUrl, and span the full width of a
 * staggered grid. videoCount is only stored and returned for callers and plays no part in binding.
 */
package com.cynolor.app.store.adapter;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.JZMediaExo;
import com.cynolor.app.base.util.ViewUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class ProductChildSecondAdapter extends BaseQuickAdapter<MaterialPhoto, BaseViewHolder> {

    /**
     * 视频数量
     */
    private int videoCount = 0;

    public ProductChildSecondAdapter() {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<MaterialPhoto>() {
            @Override
            protected int getItemType(MaterialPhoto param) {
                return param.resourceType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_product_child_second)
                .registerItemType(2, R.layout.item_product_video);
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPhoto item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView iv = helper.getView(R.id.iv);
                // The cast requires the iv view in item_product_child_second to sit inside a
                // LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.height = item.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                iv.setLayoutParams(params);
                ViewUtils.outline(iv, DisplayUtils.dip2px(mContext, 2));
                BsnlGlideUtil.load2(mContext, iv, item.resourceUrl);
                break;
            case 2:
                final JzvdStd view = helper.getView(R.id.jz_video);
                // The player gets the video URL, an empty title, screen mode 0 and JZMediaExo as
                // its media class.
                view.setUp(item.resourceUrl, "", 0, JZMediaExo.class);
                view.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BsnlGlideUtil.load2(mContext, view.thumbImageView, item.videoPicUrl);
                // Taps on the start button are passed on to the player's own onClick handling.
                view.startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.onClick(v);
                    }
                });
                // tv_down is reported to the host through the base adapter's item-child click
                // listener.
                helper.addOnClickListener(R.id.tv_down);
                // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; full
                // span puts a video row on a line of its own.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                helper.itemView.setLayoutParams(layoutParams);
                break;
        }
    }
}

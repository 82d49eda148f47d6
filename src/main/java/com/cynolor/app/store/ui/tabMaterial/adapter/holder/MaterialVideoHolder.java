/*
 * Shows a video-type material by reusing the base material layout and revealing its video section
 * at setup. Each bind loads a cover image from the first resource, and recycling clears the Glide
 * request.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import org.apache.commons.lang3.StringUtils;

/**
 * 类描述：素材详情的视频
 */
public class MaterialVideoHolder extends MaterialBaseHolder {

    @BindView(R.id.layout_video)
    View layout_video;
    @BindView(R.id.iv_video_img)
    ImageView iv_video_img;

    public MaterialVideoHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Runs after the base setup, so the video section stays visible for every item later bound to
     * this holder.
     */
    @Override
    public void initView() {
        super.initView();
        //找到对应布局设为可见
        layout_video.setVisibility(View.VISIBLE);
    }

    @Override
    protected void convert(MaterialBean bean, int position) {
        super.convert(bean, position);
        //加载图片
        if (!CollectionUtil.isEmptyOrNull(bean.getResource_object_list())) {
            //缩略图不为空加载缩略图
            if (StringUtils.isNotBlank(bean.getResource_object_list().get(0).getVideoPreviewImg())) {
                // Only the first resource is used. When its preview image is blank, the resource
                // URL itself goes to the loader. An empty or null list loads nothing.
                BsnlGlideUtil.load2(iv_video_img.getContext(), iv_video_img, bean.getResource_object_list().get(0).getVideoPreviewImg());
            }else {
                //缩略图为空加载视频链接的第一帧
                BsnlGlideUtil.load2(iv_video_img.getContext(), iv_video_img, bean.getResource_object_list().get(0).getResourceUrl());
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any pending load and clears the view, so a late result cannot land on the holder
        // after it is rebound.
        GlideApp.with(iv_video_img.getContext()).clear(iv_video_img);
    }

}

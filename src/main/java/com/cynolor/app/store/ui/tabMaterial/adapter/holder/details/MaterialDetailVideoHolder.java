/*
 * Plays the first video of a material inside a detail item. initView inflates the player from a
 * ViewStub and sets it to loop without a Wi-Fi prompt. convert relies on that player existing: it
 * sets the player's source and thumbnail, or hides it. Playback starts only from
 * onViewIdleFirstWindow and only for a visible player, and detaching from the window resets it.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.VideoUtils;
import com.cynolor.app.base.widget.video.DouyinGSYVideoPlayer;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

/**
 * 素材-视频详情
 */
public class MaterialDetailVideoHolder extends MaterialDetailBaseHolder {

    @BindView(com.cynolor.app.R.id.viewstub_video)
    ViewStub viewstub_video;
    DouyinGSYVideoPlayer video;

    public MaterialDetailVideoHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void initView() {
        super.initView();

        // A ViewStub replaces itself with its layout when inflated, so this works once per stub; a
        // second call throws.
        View view = viewstub_video.inflate();
        video = (DouyinGSYVideoPlayer) view.findViewById(R.id.video);

        video.setNeedShowWifiTip(false);
        video.setLooping(true);
    }

    @Override
    protected void convert(MaterialBean materialBean, int position) {
        super.convert(materialBean, position);

        // Only the first resource is used. With a null or empty list, the player is hidden and not started.
        if (CollectionUtil.isEmptyOrNull(materialBean.getResource_object_list())) {
            video.setVisibility(View.GONE);
        } else {
            video.setVisibility(View.VISIBLE);
            String url = materialBean.getResource_object_list().get(0).getResourceUrl();
            String preview_img = materialBean.getResource_object_list().get(0).getVideoPreviewImg();
            video.setUp(VideoUtils.getProxy().getProxyUrl(url), false, "");
            // The preview image is used as the thumbnail when present; for a null or empty one the
            // video URL itself is passed instead.
            video.setThumb(TextUtils.isEmpty(preview_img) ? url : preview_img);
        }
    }

    @Override
    public void onViewIdleFirstWindow() {
        super.onViewIdleFirstWindow();

        if (video.getVisibility() == View.VISIBLE) {
            video.startPlayLogic();
        }
    }


    @Override
    @CallSuper
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (video != null) {
            // Resets the player and hides its surface, so a scrolled-off item stops playing; the
            // null check covers a holder whose initView never ran.
            video.onVideoReset();
            video.setSurfaceVisibility(View.GONE);
        }
    }


}

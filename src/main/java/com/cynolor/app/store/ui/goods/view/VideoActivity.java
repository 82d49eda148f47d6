/*
 * Plays one video, opened through the router path given in the annotation. The image and video
 * addresses come from intent extras. initData sets up the JzvdStd player with JZMediaExo as its
 * media class, loads the cover image with Glide and starts playback by simulating a tap on start.
 * Pausing the activity resets all players, and the back key goes to the player first.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.JZMediaExo;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/bixuan/video_detail")
public class VideoActivity extends BaseMVPActivity {
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    private String imgUrl;
    private String videoUrl;

    @Override
    protected void initListener() {

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar fully transparent (alpha 0) so the video area can extend under it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // With a null intent both addresses stay null and are passed to the player and Glide
        // unchanged.
        if (intent != null) {
            imgUrl = intent.getStringExtra("BSNL_img_url");
            videoUrl = intent.getStringExtra("BSNL_video_url");
        }
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_video;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Pads the title layout by the status bar height, since the bar is transparent above it.
        BsnlStatusBarUtil.addBarHeigh(this, findViewById(com.cynolor.app.base.R.id.layout_title));
        jzVideo.setUp(videoUrl, "", 0, JZMediaExo.class);
        jzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(imgUrl).into((jzVideo.thumbImageView));
        // Playback begins as if the user had tapped start, so it runs without any input.
        jzVideo.startButton.performClick();
        jzVideo.fullscreenButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting on pause stops playback when the screen is left or covered.
        Jzvd.resetAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key itself, for example to leave
        // fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Customises the standard GSY player with its own layout and render view. It hides the start
 * button and spinner in the normal and playing states, and while preparing it shows the spinner
 * and progress bar only after a 300 ms delay. Those delayed messages go through a Handler on the
 * creating thread's looper, and entering the playing state cancels a pending spinner message. A
 * click that reaches onClickUiToggle also calls clickStartIcon once playback has started, and
 * double taps do nothing.
 */
package com.cynolor.app.base.widget.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.widget.video.custom.CustomRenderView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 已经封装好了一个视频播放器，将其继承，去修改
 */
public class DouyinGSYVideoPlayer extends StandardGSYVideoPlayer {
    public DouyinGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public DouyinGSYVideoPlayer(Context context) {
        super(context);
    }

    public DouyinGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public  int getLayoutId() {
        return R.layout.video_douyin_layout;
    }

    /**
     * Cached in init for setThumbScaleType, so that method must not run before init; setThumb
     * looks the view up again instead.
     */
    ImageView thumb;
    @Override
    protected void init(Context context) {
        super.init(context);
        thumb = (ImageView) findViewById(R.id.iv_thumb);
    }

    /**
     * 设置默认缩略图
     * @param url   图片地址
     */
    public void setThumb(String url) {
        BsnlGlideUtil.load(BaseApplication.getContext(), (ImageView) findViewById(R.id.iv_thumb), url, false);
    }
    public void setThumbScaleType(ImageView.ScaleType scaleType) {
        thumb.setScaleType(scaleType);
    }

    /**
     * 控制播放窗口的显示与隐藏
     */
    public void setSurfaceVisibility(int visibility) {

        // Playing state sets this back to visible, so hiding it only lasts until playback shows.
        findViewById(R.id.surface_container).setVisibility(visibility);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, GONE);
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mLoadingProgressBar, View.GONE);
        // The spinner message re-checks the state on arrival, and the playing state removes it, so
        // a video that starts within 300 ms never shows the spinner.
        handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 300);//300毫秒后,显示loading
        // Playing does not cancel this message, so the progress bar still appears once the delay
        // passes.
        handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 300);//300毫秒后,显示进度条
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setSurfaceVisibility(View.VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, GONE);
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_LOADING);
        }
    }

    /**
     * Left empty so the base class's double-tap action is dropped.
     */
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        // Before the first play only the base toggle runs; afterwards the click also goes to
        // clickStartIcon.
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    /**
     * 按下画面时不视为正在拖动进度条
     */
    @Override
    protected void touchSurfaceDown(float x, float y) {
        super.touchSurfaceDown(x, y);
        mTouchingProgressBar = false;
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if(mStartButton instanceof ImageView) {
            ImageView mStartButton = (ImageView)this.mStartButton;
            // Playing shows the pause drawable, error shows the error drawable, and every other
            // state shows the play icon.
            if(mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setImageResource(R.drawable.video_click_pause_selector);
            } else if(mCurrentState == CURRENT_STATE_ERROR) {
                mStartButton.setImageResource(R.drawable.video_click_error_selector);
            } else {
                mStartButton.setImageResource(R.mipmap.ico_live_play);
            }
        }

    }

    /**
     * 使用自定义的渲染view
     */
    @Override
    protected void addTextureView() {
        // Replaces the base render view with CustomRenderView while passing the same rotation,
        // listeners, filter, matrix, renderer and mode.
        mTextureView = new CustomRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this, this,mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    /**
     * 延迟显示loading,避免视频还未缓冲好就显示
     */
    private final int MSG_SHOW_LOADING = 111;
    private final int MSG_SHOW_PROGRESS = 222;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    // Nothing to show if the layout has no spinner.
                    if (mLoadingProgressBar == null) return;
                    // The state may have changed during the delay; the spinner is shown only if
                    // the player is still preparing.
                    if (CURRENT_STATE_PREPAREING == mCurrentState) {
                        setViewShowState(mLoadingProgressBar, VISIBLE);
                    }
                    break;
                case MSG_SHOW_PROGRESS:
                    setViewShowState(mProgressBar, VISIBLE);
                    break;
            }
        }
    };
}

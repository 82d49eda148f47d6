/*
 * Extends the GSY player with a sound button and separate layouts for full-screen and normal
 * modes. Pressing the sound icon only posts a MuteBus event carrying the current mute flag over
 * RxBus. setMute then applies a new state to the icon, the flag and the shared GSYVideoManager.
 * Sound starts muted.
 */
package com.cynolor.app.base.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.MuteBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LandLayoutVideo extends StandardGSYVideoPlayer {

    private ImageView mIvSound;
    /**
     * True means muted; it starts true to match the mute applied in getLayoutId.
     */
    private boolean mMute = true;

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        //设置默认无声
        GSYVideoManager.instance().setNeedMute(true);//默认静音
        if (mIfCurrentIsFullscreen) {
            return R.layout.video_land;
        } else {
            return R.layout.video_normal;
        }

    }

    /**
     * Only called from updateStartImage, so mIvSound stays null until the start icon has been
     * refreshed once; each call sets the listener again.
     */
    private void initView() {
        mIvSound = findViewById(R.id.iv_sound);
        mIvSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state before the click, so true reports that sound is currently off.
                RxBus.getDefault().post(new MuteBus(mMute));
            }
        });
    }

    /**
     * Passing true turns sound on. It relies on initView having already assigned mIvSound.
     */
    public void setMute(boolean sound) {
        if (sound) {
            mIvSound.setImageResource(R.mipmap.btn_voice);
            mMute = false;
            GSYVideoManager.instance().setNeedMute(false);
        } else {
            mIvSound.setImageResource(R.mipmap.btn_voice_disabled);
            mMute = true;
            GSYVideoManager.instance().setNeedMute(true);
        }

    }

    public boolean needMute() {
        return mMute;
    }

    @Override
    protected void updateStartImage() {
        // In full screen, error and all other non-playing states share the play selector.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
        // Runs on every icon refresh, finding iv_sound again in the current layout.
        initView();
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.video_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return super.getShrinkImageRes();
    }

    /**
     * 关闭进度条
     */
    public void setBottomGone() {
        // Hides the progress bar and both time labels and makes the bottom bar transparent. It
        // also disables surface_container.
        mProgressBar.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(GONE);
        mTotalTimeTextView.setVisibility(GONE);
        mBottomContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.surface_container).setEnabled(false);
    }


}

/*
 * Shows the splash screen: initListener binds the push device id when one exists, and initData
 * asks the presenter for launch data and prefetches home info. getAppLaunch then either loads a
 * remote ad image and starts a two-unit countdown, or jumps on at once. Each jump path calls
 * jumpToHomeAct and then playOutAnim, which finishes the activity. The shared runnable does
 * nothing once the activity is finishing, and the countdown's finish listener is cleared on skip
 * and in the runnable, so the timer cannot trigger a second jump.
 */
package com.cynolor.app.splash.ui.launch.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CountDownView;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.splash.ui.launch.contract.ISplashContract;
import com.cynolor.app.splash.ui.launch.presenter.SplashPresenter;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.utils.HomeInfoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaeger.library.StatusBarUtil;

public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements ISplashContract.View {

    @BindView(R2.id.iv_splash)
    ImageView iv_splash;
    @BindView(R2.id.cd_view)
    CountDownView cd_view;
    @BindView(R2.id.layout_root)
    View layout_root;

    /**
     * Holds the last successful launch response, and the runnable passes it to the home screen; it
     * stays null if no launch data arrived.
     */
    Launch mLaunch;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        BsnlStatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnlStatusBarUtil.notchDisplay(getWindow());
        int flags = getIntent().getFlags();
        // If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash finishes immediately
        // and does not jump home itself.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }
    }

    @Override
    public void getAppLaunch(boolean result, Launch data) {
        // On failure or missing data, startFail posts the runnable, so the home screen opens with
        // whatever mLaunch holds, which is null if no launch data arrived before.
        if (!result || data == null) {
            startFail(mLaunch);
            return;
        }
        mLaunch = data;
        if (mLaunch.launch != null && !TextUtils.isEmpty(mLaunch.launch.pic)) {
            // The picture URL is stored under last_splash before loading; when there is no
            // picture, the key is reset to an empty string.
            BsnlCacheSDK.putStringBySP("last_splash", mLaunch.launch.pic);
            Glide.with(context).load(mLaunch.launch.pic).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // If the image fails to load, go home straight away rather than show an empty
                    // splash.
                    startFail(mLaunch);
                    // Returning false lets Glide carry on with its normal handling of the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    iv_splash.setBackground(resource);
                    playInAnim();
                    // The two-unit countdown starts only once the image is ready, so download time
                    // does not count against it.
                    startCountDown(mLaunch, 2);
                    // Tapping the ad records an ad click and jumps with isJump true, while the
                    // timed and skip paths pass false.
                    iv_splash.setOnClickListener((v) -> {
                        BXSensorsDataSDK.AdClick.onLauncher(mLaunch.launch);
                        jumpToHomeAct(mLaunch, true);
                        playOutAnim();
                    });
                    return false;
                }
            }).into(iv_splash);
        } else {
            BsnlCacheSDK.putStringBySP("last_splash", "");
            startCountDown(mLaunch, 0);
        }
    }

    private void jumpToHomeAct(Launch launch, boolean isJump) {
        HomeV5Activity.start(context, launch, isJump, getIntent().getExtras(), getIntent().getData());
    }

    private void playInAnim() {
    }

    private void playOutAnim() {
        finish();
    }

    private void startFail(Launch launch) {
        runOnUiThread(runnable);
    }

    private void startCountDown(Launch launch, int delay) {
        // With delay 0 the countdown view is never started and the jump is posted at once, as in
        // startCountDown(mLaunch, 0) when the launch has no picture.
        if (delay > 0) {
            cd_view.start(delay);
            cd_view.setOnClickListener((view) -> {
                BXSensorsDataSDK.Click.onSplashSkip();
                // Clearing the finish listener first stops the countdown's end from running the
                // runnable again after a skip.
                cd_view.setOnLoadingFinishListener(null);
                jumpToHomeAct(launch, false);
                playOutAnim();
            });
            cd_view.setOnLoadingFinishListener(() -> runOnUiThread(runnable));
        } else {
            runOnUiThread(runnable);
        }
    }

    Runnable runnable =
            new Runnable() {
                @Override
                public void run() {
                    // isFinishing stops a second jump after a tap has already called finish.
                    if (!isFinishing()) {
                        // cd_view is null after the view binding's unbind, hence the check.
                        if (cd_view != null) {
                            cd_view.setOnLoadingFinishListener(null);
                        }
                        jumpToHomeAct(mLaunch, false);
                        playOutAnim();
                    }
                }
            };

    @Override
    public void initView() {
        super.initView();
        isMainAct = true;
    }

    @Override
    protected void initListener() {
        String device_id = PushUtil.Base.getId();

        // Binding is skipped for a blank id, and the result callback onBindDevice ignores the
        // outcome.
        if (!StringUtil.isBlank(device_id)) {
            mPresenter.bindDevice(device_id);
        }
    }

    @Override
    protected void initData() {
        try {
            // A logged-out user sends an empty uid.
            String uid = isLogin() ? getPersonInfo().uid : "";
            mPresenter.getAppLaunch(uid);
            HomeInfoUtils.getInstance().getHomeListInfoV5(this);
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the requests throws, jump at once through the runnable instead of
            // waiting for launch data.
            startCountDown(null, 0);
        }
    }

    @Override
    public void onBindDevice(boolean result) {

    }
}

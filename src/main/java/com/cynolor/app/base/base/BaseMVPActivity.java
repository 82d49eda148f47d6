/*
 * Base activity for MVP screens that wires a shared title bar, colours the status bar, answers
 * login and cached-user queries, handles back presses, and shows pop-up and upgrade dialogs driven
 * by remote configuration. onCreate reads the page-tracking intent extras, applies the status bar,
 * runs the pop-up check once and subscribes to an RxBus event that reruns both the pop-up and
 * version checks. initView looks up the title-bar views by id, so the title and right-button
 * setters do nothing until it has run and the layout contains those ids. destory and onDestroy
 * release the subscription, load service, countdown timer, pop-up dialog and EventBus
 * registration.
 */
package com.cynolor.app.base.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.KeyboardUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.VersionCheckUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.CacheWebViewManager;
import com.cynolor.app.base.widget.DragView;
import com.cynolor.app.base.widget.dialog.LoadingDialog;
import com.cynolor.app.base.widget.dialog.UpdataCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonNewDialog;
import com.cynolor.app.base.widget.dialog.pop.CustomDialog;
import com.cynolor.app.base.widget.dialog.pop.DialogParameters;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.base.BaseMvpActivity;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.splash.entity.AppVersion;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.elnovio.arouter.navigator.Navigator;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseMvpActivity<T> {
    public ImageView btn_right_1;
    public TextView tv_right_1;
    /**
     * Static, so one timestamp is shared by every instance of every subclass; isFastDoubleClick
     * reads and updates it.
     */
    private static long lastClickTime;
    public ImageView btn_back;
    public TextView tv_title;
    /**
     * Holds the RxBus subscription made in onCreate; destory disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The current pop-up dialog; showPopWindow replaces it and onDestroy dismisses it.
     */
    public Dialog dialog;
    public String scFromPage;
    public String firstSeat;
    public String fromPage;
    public String preseat;
    public Context context;
    /**
     * When true, both the title back button and the system back key go through exitComfirm instead
     * of closing directly.
     */
    protected boolean isBackComfirm;
    protected LoadService loadService;

    /**
     * Set only when setMyTitle actually wrote text, so getMyTitle returns an empty string rather
     * than whatever text the layout put in tv_title.
     */
    private boolean isSetTitle;

    /**
     * 设置标题
     * @param title
     */
    public void setMyTitle(String title) {
        // Before initView, or on a layout without R.id.tv_title, tv_title is null and the call is
        // ignored without setting isSetTitle.
        if (tv_title != null) {
            isSetTitle = true;
            tv_title.setText(title);
        }
    }

    public String getMyTitle(){
        return isSetTitle ? tv_title.getText().toString() : "";
    }

    public String getFirstSeat() {
        // Uses the BSNL_firstseat intent extra when present; otherwise falls back to the title set
        // through setMyTitle, or "" if none was set.
        return TextUtils.isEmpty(firstSeat) ?  getMyTitle() : firstSeat;
    }

    @Override
    public void createLoadingDialog() {
        // Creates the dialog lazily and only once; destory sets context to null, so after that no
        // dialog is created.
        if (loadingDialog == null && context != null) {
            loadingDialog = new LoadingDialog(context);
        }
    }

    /**
     * Called in onCreate right after setStatusBarPrimary, so by default its white light-mode bar
     * wins; subclasses override it to pick another style.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), getAlpha(0));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 退出是否弹窗提示
     */
    protected void exitComfirm() {
        // Without the flag the activity closes at once; with it, finish waits for the user to
        // confirm in the dialog.
        if (isBackComfirm) {
            CommonNewDialog commonNewDialog = new CommonNewDialog(context, R.string.dialog_tip, R.string.exit_comfir, R.string.cancel, R.string.sure, new CommonNewDialog.IAction() {
                @Override
                public void onConfirm() {
                    // Hides the soft keyboard tied to a focused text field before closing so it
                    // does not stay on screen after finish.
                    if (getCurrentFocus() != null && getCurrentFocus() instanceof TextView) {
                        KeyboardUtils.closeKeyboard(getCurrentFocus());
                    }
                    finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public boolean isDismiss() {
                    // Returning true lets the dialog dismiss itself after either button.
                    return true;
                }
            });
            commonNewDialog.show();
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // context is assigned first so members that read it, such as createLoadingDialog and
        // exitComfirm, see a non-null value from here on.
        context = this;
        // A missing extra just leaves the field null; any exception while reading the intent is
        // swallowed so creation continues.
        try {
            firstSeat = getIntent().getStringExtra("BSNL_firstseat");
            fromPage = getIntent().getStringExtra("BSNL_from_page");
        } catch (Exception e) {

        }
        super.onCreate(savedInstanceState);
        setStatusBarPrimary();
        setStatusBar();
        getPopData();
        // Any UPDATE_POP_WINDOW event on the bus reruns the pop-up lookup and reads version info
        // from app config; work is subscribed on the io scheduler and delivered on the main
        // thread, where the dialogs are built.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) {
                        // Exceptions are caught inside the consumer so a failing check cannot
                        // reach the subscription's error path.
                        try {
                            if (baseBus != null && baseBus.type == IType.Bus.UPDATE_POP_WINDOW) {
                                getPopData();
                                AppVersion versionInfo = requestVersionInfo();
                                getAppVersion(versionInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Registration and the unregister in onDestroy both depend on isBindEventBus, so an
        // override must return the same value for the activity's whole life.
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    protected boolean isBindEventBus() {
        return false;
    }

    //*****************************************沉浸式状态栏 Start****************************************/
    public static int getAlpha(int defaultAlpha) {
        // A non-zero argument is returned unchanged; with 0 the result is 112 on API 19 to 22 and
        // 0 elsewhere, for example getAlpha(0) on API 21 gives 112.
        if (defaultAlpha != 0) {
            return defaultAlpha;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 112;
        }
        return defaultAlpha;
    }

    public void setUpGradeStatusBar() {
        BsnlStatusBarUtil.setDarkMode(this);
        BsnlStatusBarUtil.setColor(this, getResources().getColor(R.color.color_black), getAlpha(0));
    }

    public void setStatusBarAccent() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), getAlpha(0));
        StatusBarUtil.setDarkMode(this);
    }

    public void setStatusBarPrimary() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryDark), getAlpha(0));
        StatusBarUtil.setLightMode(this);
    }

    //*****************************************沉浸式状态栏 ENd****************************************/

//*****************************************Cache Start****************************************/

    /**
     * 判断登录状态
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }

    /**
     * With auto true and no token, also opens the login page through ArouterUtils; the returned
     * value is the login state as checked before that navigation.
     */
    public synchronized boolean isLogin(boolean auto) {
        boolean login = isLogin();
        if (!login && auto) {
            ArouterUtils.goToLogin(context);
        }
        return login;
    }

    public void clearLogin() {
        // Passes a fixed reason string to LoginSDK.logout.
        LoginSDK.logout("\u8d26\u53f7\u4e3b\u52a8\u9000\u51fa");
    }

    public PersonInfo getPersonInfo() {
        // Prefers the user held in HomeMyFragment's static myInfo and falls back to the object
        // cached under "tag_cacheuser", which may itself be null.
        return HomeMyFragment.myInfo != null && HomeMyFragment.myInfo.user != null ? HomeMyFragment.myInfo.user : (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
    }

    public PersonMy getPersonMy() {
        // Same fallback order as getPersonInfo, using the "tag_cachemy" cache entry.
        return HomeMyFragment.myInfo != null ? HomeMyFragment.myInfo : (PersonMy) BsnlCacheSDK.getObject("tag_cachemy");
    }

    public boolean isHomeInstance() {
        return HomeV5Activity.instance != null;
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusHeight(context);
    }

//*****************************************Cache END****************************************/

    /**
     * 设置标题
     *
     * @param resid
     */
    public void setMyTitle(int resid) {
        setMyTitle(getString(resid));
    }

    /**
     * 设置标题和右侧图标
     *
     * @param resid
     */
    public void setTitleAndRightDrawable(int resid, @NonNull Drawable right, final View.OnClickListener listener) {
        // Returns before touching the drawable, title text or listener when there is no title
        // view.
        if (tv_title == null) {
            return;
        }
        if (right != null) {
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to its minimum size here, or it would not show.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, right, null);
            // These are RelativeLayout params, so the centring rules take effect only when
            // tv_title sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tv_title.setLayoutParams(layoutParams);
        }
        setMyTitle(getString(resid));
        // The title's click listener is always replaced; with a null listener, taps on the title
        // do nothing.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(tv_title);
                }
            }
        });
    }

    /**
     * 设置右侧文字
     */
    public void setRightChar(int resid) {
        if (tv_right_1 != null) {
            tv_right_1.setText(resid);
        }
    }

    /**
     * @param id1 右侧图标1资源
     * @param click
     */
    public void setRightBtn(int id1, View.OnClickListener click) {
        if (btn_right_1 != null) {
            btn_right_1.setVisibility(View.VISIBLE);
            btn_right_1.setImageResource(id1);
            btn_right_1.setOnClickListener(click);
        }
    }

    /**
     * @param id 文本资源
     */
    public void setRightText(int id, int statusColorId, View.OnClickListener click) {
        if (tv_right_1 != null) {
            // An id of 0 or below leaves tv_right_1 hidden and unchanged, including any earlier
            // listener and colour.
            if (id > 0) {
                tv_right_1.setVisibility(View.VISIBLE);
                tv_right_1.setText(id);
                tv_right_1.setOnClickListener(click);
                tv_right_1.setTextColor(CommonUtils.getColor(statusColorId));
            }
        }
    }

    /**
     * @param id 文本资源
     */
    public void setRightTextAccend(int id, View.OnClickListener click) {
        setRightText(id, R.color.colorAccent, click);
    }

    /**
     * @param id 文本资源
     */
    public void setRightText(int id, View.OnClickListener click) {
        setRightText(id, R.color.color_text_sub, click);
    }

    /**
     * 设置左侧返回按钮
     */
    public void onTitleBack() {
        onTitleBack(null, 0);
    }

    public void onTitleBack(View.OnClickListener click, int resId) {
        // With a listener, this only replaces the back button's handler (and its icon when resId
        // is non-zero); with null it closes the activity at once, which is what the no-argument
        // overload does.
        if (click != null) {
            btn_back.setOnClickListener(click);
            if (resId != 0) {
                btn_back.setImageResource(resId);
            }
        } else {
            finish();
        }
    }

    /**
     * Subclasses must call super so the title-bar fields are filled; each findViewById may return
     * null when the layout lacks that id.
     */
    @CallSuper
    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_left_1);
        btn_right_1 = findViewById(R.id.btn_right_1);
        tv_right_1 = findViewById(R.id.tv_right_1);
        if (btn_back != null) {
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isBackComfirm is read on every click, so changing it after initView still
                    // takes effect.
                    if (isBackComfirm) {
                        exitComfirm();
                    } else {
                        onTitleBack();
                    }
                }
            });
        }
    }

    /**
     * 在返回的时候判断，如是未登录状态，关闭页面
     *
     * @param msg 返回消息
     */
    public void isFinish(String msg) {
        // Closes the page only when msg equals the un_login string resource exactly; any other
        // message is ignored.
        String toast = getString(R.string.un_login);
        if (toast.equals(msg)) {
            finish();
        }
    }

    @CallSuper
    @Override
    protected void destory() {
        // Disposing ends the RxBus subscription; clear then empties the container.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        // After this getContext returns null and createLoadingDialog no longer builds a dialog.
        context = null;
        if (loadService != null) {
            // The load service is reset to its success state before the reference is dropped.
            loadService.showSuccess();
            loadService = null;
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    long firstTime = 0;
    public boolean isMainAct = false;

    @Override
    public void onBackPressed() {
        // On the main screen, a second back press within 2000 ms exits the app; for example
        // presses at 10000 and 11500 ms (gap 1500) exit, while presses at 10000 and 12500 ms (gap
        // 2500) just show the hint again and restart the window.
        if (isMainAct) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showShort(R.string.double_click_exit);
                firstTime = secondTime;
            } else {
                this.finish();
                onAppExit();
            }
        } else {
            if (isBackComfirm) {
                exitComfirm();
            } else {
                super.onBackPressed();
            }
        }
    }

    protected static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Returns true for a call 0 to 1000 ms after the last accepted one without updating the
        // timestamp, so a burst of taps is measured from its first tap; for example taps at 5000,
        // 5600 and 6200 ms give false, true, false. A negative gap from a clock change counts as a
        // new click.
        if (0 <= timeD && timeD <= 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 完全退出后触发事件
     */
    public void onAppExit() {
        // Clears cached maps, finishes every tracked activity and WebView cache, then ends the
        // process with System.exit(0), so nothing after this call runs.
        BsnlCacheSDK.clearMap();
        AppManager.getInstance().finishAllActivity();
        CacheWebViewManager.clearWebViewCache();
        System.exit(0);
    }

    @CallSuper
    @Override
    public void showError(String msg, boolean status) {
        // The toast and the error page are independent: msg controls the toast and the error page
        // text, status controls switching to ErrorCallback.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        if (status && loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
        if (loadService != null && !TextUtils.isEmpty(msg)) {
            View layout = loadService.getLoadLayout();//获取布局根容器
            if (layout != null) {
                // Only layouts that contain R.id.loadsir_tv_title get the message text; others
                // keep their default text.
                if (layout.findViewById(R.id.loadsir_tv_title) != null) {
                    TextView textView = layout.findViewById(R.id.loadsir_tv_title);
                    if (textView != null) {
                        textView.setText(msg);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Timer and dialog cleanup runs after the superclass's onDestroy, and the timer's onFinish
        // cannot show a pop-up once it is cancelled.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns 0 here; requestPopData copies the value into the pop-up parameters, so subclasses
     * override it to supply a layout.
     */
    public int getLayoutResource() {
        return 0;
    }

//*****************************************启动弹窗 START************************************************/

    /**
     * 弹窗显示倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * Slide distance in pixels used by startPopAnim.
     */
    private static final int TRANSLATION_X = 800;
    private static final String TRANSLATIONX = "translationX";
    private static final String BX_APP_POPLAYER = "bx_app_poplayer";

    /**
     * True while the countdown is ticking; startPopCountDown skips start when it is set.
     */
    private boolean isTimeing = false;
    /**
     * Tick interval in ms; ticks only set isTimeing, and the pop-up appears in onFinish.
     */
    private long TIME_COUNT_INTERVAL = 1000;

    /**
     * 控制广告展示规则
     */
    public void controlShowPopWindow(DialogParameters pram) {

    }

    /**
     * 单独处理弹窗
     *
     * @param pram
     */
    public void showPopWindowAlone(DialogParameters pram) {

    }

    /**
     * Empty here; showPopWindow forwards the dialog's show-dot callback to it.
     */
    public void showDot(boolean isShow, DialogParameters pram) {

    }

    /**
     * 获取广告数据
     */
    public void getPopData() {
        // Each pop-up config is handled once: its pTag is compared with the value saved under
        // "tag_cachepoplayer_version" and saved after handling, so the same tag on a later call is
        // skipped, while a new tag is handled again.
        DialogParameters pram = requestPopData();
        if (pram != null) {
            int version_tag = BsnlCacheSDK.getIntBySP("tag_cachepoplayer_version");
            if (version_tag != pram.getpTag()) {
                if ("bx_home".equals(pram.getRouterName()) || "bx_community".equals(pram.getRouterName()) || "bx_shopping_car".equals(pram.getRouterName()) || "bx_mine".equals(pram.getRouterName())) {
                    showPopWindowAlone(pram);
                } else {
                    // Automatic entries show at once when isShowNow, or otherwise only when the
                    // current time lies strictly inside the begin and end times.
                    if (!pram.isManualControl()) {
                        if (pram.isShowNow()) {
                            showPopWindow(pram);
                        } else if (isPeriodOfValidity(pram.getShowBeginTime(), pram.getShowEndTime())) {
                            showPopWindow(pram);
                        }
                    } else {
                        controlShowPopWindow(pram);
                    }
                }
                BsnlCacheSDK.putIntBySP("tag_cachepoplayer_version", pram.getpTag());
            }
        }
    }

    public DialogParameters requestPopData() {
        // The config value is a JSON list of pop-up entries; an empty value, a parse failure or no
        // matching entry all give null.
        String json = AppConfigSDK.getInstance().getT(BX_APP_POPLAYER, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Type listType = new TypeToken<List<DialogParameters>>() {
                }.getType();
                List<DialogParameters> list = new Gson().fromJson(json, listType);
                if (list != null && list.size() > 0) {
                    for (DialogParameters pram : list) {
                        // Matches by suffix, so the first entry whose route maps to this
                        // activity's class name wins and later entries are ignored.
                        String className = getClass().getName();
                        if (TextUtils.isEmpty(pram.getRouterName())) {
                            continue;
                        }
                        // 弹窗配置的路由所对应的页面类名
                        String targetClassName = Navigator.getInStance().getMappingNavigator().getClassName("/bixuan/" + pram.getRouterName());
                        if (!TextUtils.isEmpty(targetClassName) && className.endsWith(targetClassName)) {
                            // countTime is the ms left until showTime; for example showTime 5000
                            // ms in the future gives 5000, and a past showTime gives a negative
                            // value.
                            pram.setCountTime(pram.getShowTime() - System.currentTimeMillis());
                            pram.setLayoutResource(getLayoutResource());
                            return pram;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Cancelling also sets the timer to null and clears isTimeing, so a new timer can be built.
     */
    private void stopPopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isTimeing = false;
        }
    }

    protected void startPopCountDown(final DialogParameters pram) {
        final long countTime = pram.getCountTime();
        // Three paths: show at once for a show-now entry with time left and bgViewType 0; a
        // negative countTime only stops any running timer; otherwise a new timer is started and
        // shows the pop-up when countTime ms have passed.
        if (pram.isShowNow() && countTime > 0 && pram.getBgViewType() == 0) {
            showPopWindow(pram);
        } else if (countTime < 0) {
            stopPopCountDown();
        } else {
            // Any earlier countdown is cancelled first, so only one timer is pending and only the
            // newest pram is shown.
            stopPopCountDown();
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(countTime, TIME_COUNT_INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isTimeing = true;
                    }

                    @Override
                    public void onFinish() {
                        isTimeing = false;
                        showPopWindow(pram);
                    }
                };
            }
            if (!isTimeing) {
                countDownTimer.start();
            }
        }
    }

    /**
     * Empty here; the dialog's custom-view callback passes each view id and the current dialog to
     * it.
     */
    public void handleView(int viewId, Dialog dialog) {
    }

    public void showPopWindow(final DialogParameters pram) {
        // Only one pop-up exists at a time: a previous dialog is dismissed and replaced.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new CustomDialog.Builder(this).setParamBuild(pram).setShowDotListener(new CustomDialog.OnShowDotListener() {
            @Override
            public void show(boolean isShow, DialogParameters pram) {
                showDot(isShow, pram);
            }
        }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon closes normally, a tap on custom_ly counts as an outside tap, and
                // the image opens the entry's target path.
                if (R.id.close_iv == v.getId()) {
                    dialogCloseClickListener(pram, false);
                } else if (R.id.custom_ly == v.getId()) {
                    dialogCloseClickListener(pram, true);
                } else if (R.id.img_iv == v.getId()) {
                    dialogOnClickListener(pram.getTargetPath());
                }
            }
        }).setOnCustomViewListener(new CustomDialog.OnCustomViewListener() {
            @Override
            public void handle(int viewId) {
                handleView(viewId, dialog);
            }
        }).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private ImageView imageView;
    DragView mDragView;

    public void initDragView(final DialogParameters pram) {
        // When the entry asks for a dot, a small draggable icon is kept on screen; tapping it
        // reopens the pop-up and hides the icon.
        if (pram.isShowDot()) {
            // The DragView and its image are built only once per activity; later calls reuse them
            // and only change visibility and the click handler.
            if (mDragView == null) {
                imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (pram != null && !StringUtil.isBlank(pram.getMiniImage())) {
                    GlideUtils.loadImage(this, imageView, pram.getMiniImage(), 0);
                }
                // Placed 30 right and 300 bottom with size 150, in DragView's own units, and not
                // snapped to an edge.
                mDragView = new DragView.Builder().setActivity(this).setDefaultRight(30).setDefaultBottom(300).setNeedNearEdge(false)
                        .setSize(150).setView(imageView).build();
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopWindow(pram);
                        imageView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void dialogOnClickListener(String targetPath) {
        // An empty path does nothing; otherwise ArouterUtils navigates to it.
        if (StringUtil.isEmpty(targetPath)) {
            return;
        }
        ArouterUtils.goToActivity(this, targetPath, null);
    }

    public void dialogCloseClickListener(DialogParameters pram, boolean outSide) {
        // An outside tap is ignored unless the entry allows cancelOutside; every accepted close
        // goes on to initDragView to show or hide the floating icon.
        if (outSide && !pram.isCancelOutside()) {
            //不能点击外部关闭
            return;
        }
        initDragView(pram);
    }

    public void startPopAnim(View view, boolean right) {
        startPopAnim(view, right, 0);
    }

    /**
     * With right true the view animates translationX from 800 to margin; otherwise from its
     * current x to x plus 800, for example 0 to 800.
     */
    public void startPopAnim(View view, boolean right, int margin) {
        float x = view.getTranslationX();
        if (right) {
            startMoveAnim(view, TRANSLATION_X, margin);
        } else {
            startMoveAnim(view, x, x + TRANSLATION_X);
        }
    }

    private void startMoveAnim(View view, float start, float end) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATIONX, new float[]{start, end});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator is cancelled once it ends; each animation runs 300 ms.
                animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public boolean isPeriodOfValidity(long startTime, long endTime) {
        long time = System.currentTimeMillis();
        // Both bounds are exclusive; for example with start 1000 and end 2000, a time of 1500 is
        // valid but 2000 is not.
        if (time > startTime && endTime > time) {
            return true;
        }
        return false;
    }

//*****************************************启动弹窗 END************************************************/

//*****************************************自助升级弹窗 START************************************************/

    public void getAppVersion(AppVersion version) {
        // Only the foreground activity tracked by AppManager shows the upgrade dialog, so an RxBus
        // event received by every open screen shows it once.
        if (AppManager.getInstance().currentActivity() != this) {
            return;
        }
        try {
            String currentAppVersion = AppUtils.getVersionName(this);
            String clazz = this.getClass().getName();
            // Uses the simple class name, so any class named SplashActivity or WelcomeActivity is
            // skipped whatever its package.
            String className = clazz.substring(clazz.lastIndexOf(".") + 1, clazz.length());
            if (TextUtils.isEmpty(className) || className.equals("SplashActivity") || className.equals("WelcomeActivity")) {
                // 这些页面不显示升级弹窗
            } else if (version != null && !TextUtils.isEmpty(version.compel)) {
                // The version is at least mini_version and below current_version, so the upgrade
                // is optional unless compel is "1"; below mini_version it is always forced. For
                // example, if compareVersion places 2.1 above mini 2.0 and below current 2.3 with
                // compel "0", the dialog is optional.
                if (VersionCheckUtil.compareVersion(currentAppVersion, version.mini_version) >= 0 && VersionCheckUtil.compareVersion(currentAppVersion, version.current_version) < 0) {
                    showUpdateDialog(version, "1".equals(version.compel));
                } else if (VersionCheckUtil.compareVersion(currentAppVersion, version.mini_version) < 0) {
                    showUpdateDialog(version, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(AppVersion info, boolean isForce) {
        UpdataCommonDialog dialog = new UpdataCommonDialog(this, info.current_version, info.update_message, isForce, info.download_url);
        // Not cancelable, so the back key cannot dismiss it.
        dialog.setCancelable(false);
        dialog.showDialog();
    }

//*****************************************自助升级弹窗 END************************************************/

    public AppVersion requestVersionInfo() {
        LinkedTreeMap<String, String> map = new LinkedTreeMap<>();
        AppVersion version = new AppVersion();
        try {
            // Reads the "BXAppVersion/Android" config map; keys missing from it leave the matching
            // fields null.
            map = AppConfigSDK.getInstance().getList("BXAppVersion/Android", new LinkedTreeMap<String, String>());
            version.setMini_version(map.get("mini_version"));
            version.setCurrent_version(map.get("current_version"));
            version.setUpdate_message(map.get("update_message"));
            version.setCompel(map.get("compel"));
            version.setDownload_url(map.get("download_url"));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure null is returned, which getAppVersion treats as nothing to show.
            version = null;
        }
        return version;
    }
}

/*
 * Drives the home screen by fetching red-packet and full-gift data through HomeModel on
 * lifecycle-bound schedulers and reporting each result to the view with a success flag. It also
 * holds startup helpers that the home activity calls: update, ad, notification and red-packet
 * dialogs, deep links from the custom URL scheme, splash-ad clicks, inflation of tab views, and
 * mapping of tab positions to routes. The red-packet dialog is kept in a field, so it is built
 * once with the first goods passed in and then reused.
 */
package com.cynolor.app.store.ui.tabHome.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.AppUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.dialog.AdDialog;
import com.cynolor.app.base.widget.dialog.OpenNotifyDialog;
import com.cynolor.app.base.widget.dialog.RedPacketDialog;
import com.cynolor.app.base.widget.dialog.UpdataCommonDialog;
import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.bhs.entity.BHSFullGiveMessage;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.base.BaseMvpActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.RedPacketBean;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabHome.contract.IHomeContract;
import com.cynolor.app.store.ui.tabHome.model.HomeModel;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;

import pl.droidsonroids.gif.GifImageView;

public class HomePresenter extends BasePresenter<IHomeContract.Model, IHomeContract.View>
    implements IHomeContract.Presenter {
    /**
     * Created on the first buildRedPacketPopDialog call and reused afterwards; goods passed in on
     * later calls do not replace the one it was built with.
     */
    RedPacketDialog redPacketDialog;

    @Override
    protected HomeModel createModel() {
        return new HomeModel();
    }

    @Override
    public void getRedPacket() {
        getModel().getRedPacket()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RedPacketBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RedPacketBean> result) {
                        // A null result sends nothing to the view, so in that case the view gets
                        // neither the success callback nor the failure callback.
                        if (result != null) {
                            getView().redPacket(result.getData(), true);
                        }
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        // A failure always reaches the view as a null bean with success false.
                        getView().redPacket(null, false);
                    }
                });

    }

    @Override
    public void getFullCouponMessage() {
        getModel().getFullCouponMessage()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSFullGiveMessage>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSFullGiveMessage> result) {
                        // Success always reports true with the unwrapped data; failure is
                        // signalled only by false and null.
                        getView().onFullCouponMessage(true, result.getData());
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        getView().onFullCouponMessage(false, null);
                    }
                });
    }

    /* ************************************ 公共 ******************************************************************* */
    //是不是当前tab页上
    public boolean isTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the most recent task and reads its top activity.
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        // The check uses contains rather than equals, so any class name that includes the full
        // HomeV5Activity name counts as the home screen.
        return className.contains(HomeV5Activity.class.getName());

    }

    //首页红包
    public void buildRedPacketPopDialog(final Context context, final Goods goods) {
        try {
            if (redPacketDialog == null) {
                // The listener closes over this first context and goods, because the dialog is
                // cached.
                redPacketDialog = new RedPacketDialog(context, goods);
                redPacketDialog.setOnClickListener(new RedPacketDialog.OnDialogClick() {
                    @Override
                    public void onClick() {
                        // A click routes through Banner.bannerJump with the source tag
                        // "home_red_packet" and the red-packet string as its title.
                        Banner.bannerJump(context, goods, "home_red_packet", context.getString(R.string.red_packet));
                    }

                    @Override
                    public void onClose() {
                        BXSensorsDataSDK.Click.onHomePopClose();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every call, so repeat calls show the same cached dialog again.
        redPacketDialog.show();
    }


    /*****************************************  splash ****************************************************/

    /**
     * 打开通知弹框
     */
    public void openNotifySetting(boolean isImgClick, final Context context) {
        // Does nothing unless isImgClick is true.
        if (!isImgClick) {
            return;
        }
        try {
            if (!AppUtils.isNotify(context)) {//如果通知没有打开
                // Converts the current time to seconds for DataUtil.getDateByEN2; the resulting
                // day string is compared with the one cached under "tag_cachedate".
                long date = System.currentTimeMillis() / 1000;
                String today = DataUtil.getDateByEN2(date);
                String cachedate = BsnlCacheSDK.getStringBySP("tag_cachedate");
                // Example: on the first call of a day the cached string differs, so the dialog
                // shows and today is stored; a second call on the same day matches and skips.
                if (!cachedate.equals(today)) {//判断今天第一次打开
                    new OpenNotifyDialog(context)
                            .setOnClickListener(new OpenNotifyDialog.OnDialogClick() {
                                @Override
                                public void onAdClick() {
                                    AppUtils.goNotifySetting(context);
                                    // Opens the system notification settings, then calls the empty
                                    // onAdClose; isCloseDialog returning true lets the dialog
                                    // close on click.
                                    onAdClose();
                                }

                                @Override
                                public boolean isCloseDialog() {
                                    return true;
                                }

                                @Override
                                public void onAdClose() {

                                }
                            }).show();
                    // Stored right after show(), so the date is recorded even when the user
                    // ignores the dialog.
                    BsnlCacheSDK.putStringBySP("tag_cachedate", today);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //外部H5启动app跳转逻辑
    public static void formH5Jump(Context context, Uri uri) {
        // Each failed check returns silently, and the try block swallows parse errors, so a bad
        // link never crashes startup.
        if (uri == null) {
            return;
        }
        try {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            // Only links whose scheme is exactly "bixuan" are handled.
            if (!"bixuan".equals(scheme)) {
                return;
            }
            String type = uri.getQueryParameter("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("zb".equals(type)) {
                String id = uri.getQueryParameter("id");
                String invitationCode = null;
                try {
                    invitationCode = uri.getQueryParameter("invitationCode");
                } catch (Exception e) {
                }
                String anchorId = null;
                try {
                    anchorId = uri.getQueryParameter("anchorId");
                } catch (Exception e) {
                }
                // A non-empty anchorId chooses the wait screen even when id is empty; id is only
                // checked on the play path.
                if (!TextUtils.isEmpty(anchorId)) {
                    LiveWaitActivity.start(context, id);
                } else if (!TextUtils.isEmpty(id)) {
                    PlayLiveActivity.start(context, id, invitationCode, false, "");
                }
            } else if ("301".equals(type)) {
                // Type "301" opens the zero-buy page with the invitationCode query value.
                BHSZeroBuyActivity.self(context, uri.getQueryParameter("invitationCode"));
            }
            // Set for every link that has the scheme and a non-empty type, including unknown types
            // that open nothing.
            BsnlCacheTemporarySDK.put("tag_cachehome_jump", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean showUpdateDialog(Launch launch) {
        try {
            // The cast assumes the current activity is a BaseMvpActivity; any exception here,
            // including a failed cast, makes the method return false.
            BaseMvpActivity activity = (BaseMvpActivity) AppManager.getInstance().currentActivity();
            if (UpdataCommonDialog.isUpdata(activity, launch)) {
                new UpdataCommonDialog(activity,
                        launch.version,
                        launch.update_message,
                        launch.force(),
                        launch.android_download_url)
                        .showDialog();
                // Returns true only when the update dialog was actually shown.
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    //显示pop对话框，如果goods为空表示不显示
    public void buildPopDialog(final Context context, final Launch launch) {
        try {
            if (launch == null || launch.home_pop == null) {
                return;
            }
            // new Handler() binds to the calling thread's looper and posts the dialog 500 ms
            // later; the surrounding try covers only the posting, not exceptions thrown when the
            // runnable runs.
            new Handler().postDelayed(() -> {
                final Goods goods = launch.home_pop;
                // home_pop is read again when the runnable fires, so it is checked here together
                // with an empty picture URL.
                if (goods == null || TextUtils.isEmpty(goods.pic)) {//图片为空 不显示
                    return;
                }
                new AdDialog(context, goods.pic)
                        .setOnClickListener(new AdDialog.OnDialogClick() {
                            @Override
                            public void onAdClick() {
                                BXSensorsDataSDK.AdClick.onHomePop(goods);
                                // Titles containing the marker text get their own event key, and
                                // url_type=type_38 is appended to goods.type_val; this changes the
                                // shared goods object before the jump.
                                if (!TextUtils.isEmpty(goods.title) && goods.title.contains("未购买38元礼包")) {
                                    BxSensorsData.getBuilder()
                                            .setEventKey("bx.38_gift.dialog.click")
                                            .appendExtraProperties("title", goods.title)
                                            .track();
                                    goods.type_val = StringUtil.addUrlParam(goods.type_val, "url_type", "type_38");
                                } else {
                                    BxSensorsData.getBuilder()
                                            .setEventKey("bx.home.dialog.click")
                                            .appendExtraKey(goods.id)
                                            .appendExtraProperties("title", goods.title)
                                            .track();
                                }
                                // Both branches end with the same jump, tagged "home_red_packget".
                                Banner.bannerJump(context, goods,
                                        "home_red_packget",
                                        context.getString(R.string.red_packet));
                            }

                            @Override
                            public void onAdClose() {
                                BXSensorsDataSDK.Click.onHomePopClose();
                            }
                        });
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击广告
     */
    public void isClickSplashAd(Context context, boolean isImgClick, Launch launch) {
        // launch itself is dereferenced here, so callers must pass a non-null Launch; a null
        // launch.launch or a false isImgClick leaves without navigating.
        if (launch.launch == null) {
            return;
        }
        if (!isImgClick) {
            return;
        }
        Banner.bannerJump(context, launch.launch, "splash",
                context.getString(R.string.tab_promotion));
    }

    /**
     * 初始化tab
     */
    public View createTabView(Context context, String name, int iconId) {
        // Inflated with a null parent, so the root's layout_* attributes are ignored until the
        // TabLayout attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_home, null);
        TextView tv_text = view.findViewById(R.id.tv_tab_text);
        tv_text.setText(name);
        GifImageView iv_icon = view.findViewById(R.id.iv_tab_icon);
        iv_icon.setImageResource(iconId);
        return view;
    }
    /**
     * Maps tab position 0–4 to a route, falling back to the default path when the Arouter lookup
     * is blank; any other position returns 0. Example: if "/bixuan/live" maps to "/strategy",
     * position = 2 returns 3.
     */
    public int findByArount(Context context, int position) {
        // Positions outside 0–4 keep index 0 without any lookup.
        int index = 0;
        String tabPath = "";
        if (position == 0) {//首页
            tabPath = ArouterUtils.getArouterPath("/bixuan/bx_home");
            // Example: position 4 with a blank lookup falls back to "/bx_mine", which getTab maps
            // to 4.
            if (StringUtil.isBlank(tabPath)) {
                tabPath = "/bx_home";
            }
            index = getTab(context,tabPath);
        } else if (position == 1) {
            tabPath = ArouterUtils.getArouterPath("/bixuan/bihuasuan");
            if (StringUtil.isBlank(tabPath)) {
                tabPath = "/bihuasuan";
            }
            index = getTab(context,tabPath);
        } else if (position == 2) {
            tabPath = ArouterUtils.getArouterPath("/bixuan/live");
            if (StringUtil.isBlank(tabPath)) {
                tabPath = "/live";
            }
            index = getTab(context,tabPath);
        } else if (position == 3) {
            tabPath = ArouterUtils.getArouterPath("/bixuan/strategy");
            if (StringUtil.isBlank(tabPath)) {
                tabPath = "/strategy";
            }
            index = getTab(context,tabPath);
        } else if (position == 4) {//个人中心
            tabPath = ArouterUtils.getArouterPath("/bixuan/bx_mine");
            if (StringUtil.isBlank(tabPath)) {
                tabPath = "/bx_mine";
            }
            index = getTab(context,tabPath);
        }
        return index;
    }

    /**
     * Returns the tab index for the five known paths. Any other path is opened as a route through
     * ArouterUtils.goToActivity and yields 0; for example, "/other/page" navigates away and the
     * caller selects the first tab.
     */
    private int getTab(Context context,String tabPath) {
        int index = 0;
        if ("/bx_home".equals(tabPath)) {//首页
            index = 0;
        } else if ("/bihuasuan".equals(tabPath)) {
            index = 1;
        } else if ("/live".equals(tabPath)) {
            index = 2;
        } else if ("/strategy".equals(tabPath)) {
            index = 3;
        } else if ("/bx_mine".equals(tabPath)) {//个人中心
            index = 4;
        } else {
            ArouterUtils.goToActivity(context, tabPath, null);
        }
        return index;
    }
}

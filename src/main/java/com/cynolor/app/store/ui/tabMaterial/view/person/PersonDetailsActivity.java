/*
 * Shows one user's profile page as a pull-to-refresh list whose content is a header view and a
 * footer view, backed by a head fragment for the profile and a foot fragment for tabbed content.
 * The page is reached through the router path, which injects userId. Comparing that id with the
 * signed-in user's id sets isOwn, which decides whether owner-only controls such as the publish
 * button appear. onListLoadPage asks the presenter for data. The View callbacks then pass user
 * data to the head fragment and tab data to the foot fragment. Scrolling fades the title bar and
 * switches pull-to-refresh on or off, and bus events change the publish icon or reload data.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.nestedrecyclerview.ParentRecyclerView;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bus.PersonDetailsChildScroll;
import com.cynolor.app.store.ui.tabMaterial.bus.PublishBtnShowBus;
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.PersonDetailsPresenter;
import com.cynolor.app.store.ui.tabMaterial.view.PublishActivity;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Same path as the one start(Context, String) builds.
 */
@Route(path = "/bixuan/person_details")
public class PersonDetailsActivity extends BaseListActivity<PersonDetailsPresenter, BaseNewAdapter>
        implements IPersonDetailsContract.View {

    /**
     * Filled from the "userId" intent extra by ARouter.inject in getIntent.
     */
    @Autowired(name = "userId")
    String userId;
    @BindView(R2.id.layout_all_title)
    View layout_all_title;
    @BindView(R2.id.layout_title)
    View layout_title;
    @BindView(R2.id.layout_title_bg)
    View layout_title_bg;
    @BindView(R2.id.iv_publish)
    ImageView iv_publish;
    @BindView(R2.id.layout_publish)
    View layout_publish;

    private PersonDetailsHeadFragment headFrament;
    private PersonDetailsFootFragment footFrament;
    /**
     * True only when userId equals the signed-in user's id; it gates the publish layout, publish
     * icon updates and onClickPublish.
     */
    private boolean isOwn;
    private View header, footer;
    private PersonDetails bean;
    private boolean init;
    /**
     * headHeight stays 0 until the header's first layout, and the title fade is skipped until
     * then; totalDy is the running vertical scroll offset in pixels since the list was last at its
     * top.
     */
    private int headHeight, totalDy = 0;

    /**
     * Opens the signed-in user's own page; it returns without navigating when isLogin(true)
     * reports no login, and an exception from reading the uid is only printed.
     */
    public static void start(Context context) {
        if (!PersonInfoUtils.isLogin(true)) return;
        try {
            String uid = PersonInfoUtils.getUid();
            start(context, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts userId into the "userId" extra, which the injector copies back into the field of the
     * new activity.
     */
    public static void start(Context context, String userId) {
        ARouter.getInstance().build("/bixuan/person_details")
                .withString("userId", userId)
                .navigation(context);
    }

    /**
     * No default row holder is supplied; the page content lives in the header and footer views
     * attached in initView.
     */
    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
    }

    @NonNull
    @Override
    protected PersonDetailsPresenter createPresenter() {
        return new PersonDetailsPresenter();
    }

    /**
     * Makes the status bar translucent with light-mode icons; any exception is ignored, so the
     * page still opens.
     */
    @Override
    protected void setStatusBar() {
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            StatusBarUtil.setLightMode(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_details;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // Must run before isOwn is computed, because this call is what fills userId from the
        // intent.
        ARouter.getInstance().inject(this);
        // equals is called on the signed-in uid, so a null userId gives isOwn false.
        if (PersonInfoUtils.getUid().equals(userId)) {
            isOwn = true;
        } else {
            isOwn = false;
        }
    }

    /**
     * Needs getIntent to have set userId and isOwn already, because both are handed to the
     * fragments here.
     */
    @Override
    protected void initView() {
        super.initView();
        setMyTitle("个人主页");
        refreshLayout.setEnableNoMoreData(true);
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setDisableFloatButton(true);
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
        }
        // The title starts white on a transparent background over the header; the scroll listener
        // swaps these colours and icons once the header scrolls away.
        btn_right_1.getLayoutParams().width = DensityUtil.dp2px(35f);
        layout_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        tv_title.setTextColor(context.getResources().getColor(R.color.white));
        btn_back.setImageResource(R.mipmap.icon_back_white);
        btn_right_1.setImageResource(R.mipmap.ico_zhongcao_share_white);

        // Inflated against recyclerview without attaching, so the views get its layout params;
        // initListener sets the footer's height later.
        header = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_person_detail_head, recyclerview, false);
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_person_detail_foot, recyclerview, false);
        getAdapter().setHeaderView(header);
        getAdapter().setFooterView(footer);
        // Each fragment is looked up and configured only once, and its setters run before init so
        // that init sees the owner flag and the user id.
        if (headFrament == null) {
            headFrament = (PersonDetailsHeadFragment) getSupportFragmentManager().findFragmentById(R.id.person_detail_head);
            headFrament.setOwn(isOwn);
            headFrament.setUserId(userId);
            headFrament.init();
        }
        if (footFrament == null) {
            footFrament = (PersonDetailsFootFragment) getSupportFragmentManager().findFragmentById(R.id.person_detail_foot);
            footFrament.setOwn(isOwn);
            footFrament.setUserId(userId);
            footFrament.setPublish(iv_publish);
            // Only a ParentRecyclerView is shared with the foot fragment; a plain RecyclerView
            // skips that link and the layout-manager setup.
            if (recyclerview instanceof ParentRecyclerView) {
                footFrament.setParentRecyclerView((ParentRecyclerView) recyclerview);
                ((ParentRecyclerView) recyclerview).initLayoutManager(this);
            }
            footFrament.setParentRefreshLayout(refreshLayout);
            footFrament.init();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed, and reaching the top (no upward scroll left) resets the sum
                // to exactly 0.
                totalDy += dy;
                if (!recyclerview.canScrollVertically(-1)) {
                    totalDy = 0;
                }
                // Pull-to-refresh is allowed only within 20 px of the top: totalDy 15 keeps it on,
                // and 20 turns it off.
                if (totalDy >= 20) {
                    refreshLayout.setDisableRefresh(true);
                } else {
                    refreshLayout.setDisableRefresh(false);
                }

                // Posts true once the list cannot scroll further down and false otherwise, on
                // every scroll event.
                if (!recyclerview.canScrollVertically(1)) {
                    RxBus.getDefault().post(new PersonDetailsChildScroll(true));
                } else {
                    RxBus.getDefault().post(new PersonDetailsChildScroll(false));
                }
                if (headHeight != 0) {
                    // v is the fraction of the header scrolled past the title bar. For example, a
                    // 600 px header, a 100 px title and totalDy 250 give v = 0.5, so the
                    // background is half opaque.
                    float v = (float) totalDy / (headHeight - layout_all_title.getHeight());
                    layout_title_bg.setAlpha(v);
                    // Past halfway the dark icons fade in with alpha 2v−1 (v 0.75 gives 0.5).
                    // Below halfway the white icons fade out with alpha 1−2v (v 0.25 gives 0.5),
                    // so both sets are invisible exactly at v 0.5.
                    if (v > 0.5) {
                        tv_title.setTextColor(context.getResources().getColor(R.color.title_font));
                        btn_back.setImageResource(R.mipmap.ic_title_back);
                        btn_right_1.setImageResource(R.mipmap.ico_zhongcao_share);
                        tv_title.setAlpha(v - (1 - v));
                        btn_back.setAlpha(v - (1 - v));
                        btn_right_1.setAlpha(v - (1 - v));
                    } else {
                        tv_title.setTextColor(context.getResources().getColor(R.color.white));
                        btn_back.setImageResource(R.mipmap.icon_back_white);
                        btn_right_1.setImageResource(R.mipmap.ico_zhongcao_share_white);
                        tv_title.setAlpha(1 - v - v);
                        btn_back.setAlpha(1 - v - v);
                        btn_right_1.setAlpha(1 - v - v);
                    }
                }
            }
        });

        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Older releases only have the deprecated removal method; removing the listener
                // makes this a one-shot measurement.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Header height is read once, on the first layout after it is attached.
                headHeight = header.getHeight();
            }
        });

        recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recyclerview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams param = footer.getLayoutParams();
                // Makes the footer exactly as tall as the list area below the title bar; for
                // example, an 1800 px list under a 150 px title gives a 1650 px footer.
                param.height = recyclerview.getHeight() - layout_all_title.getHeight();
                footer.setLayoutParams(param);
            }
        });

        // Subscriptions go into disposables so they can be released together with the activity.
        disposables.add(RxBus.getDefault().toObservable(PublishBtnShowBus.class).
                subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PublishBtnShowBus>() {
                    @Override
                    public void accept(PublishBtnShowBus bus) throws Exception {
                        // Only the owner's page reacts. Type 0 shows the post icon and type 1 the
                        // live icon; any other type keeps the current image but still applies the
                        // visibility.
                        if (bus != null && isOwn) {
                            iv_publish.setVisibility(bus.isShow() ? View.VISIBLE : View.GONE);
                            if (bus.getType() == 0) {
                                iv_publish.setImageResource(R.mipmap.icon_publish);
                            } else if (1 == bus.getType()) {
                                iv_publish.setImageResource(R.mipmap.icon_publish_live);
                            }
                        }
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).
                subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus bus) throws Exception {
                        if (bus == null) return;
                        // UPDATE_USER refreshes the whole page, while MATERIAL_UPDATE_USER only
                        // requests the user data again for the current userId.
                        switch (bus.type) {
                            case IType.Bus.UPDATE_USER:
                                refresh();
                                break;
                            case IType.Bus.MATERIAL_UPDATE_USER:
                                mPresenter.getUser(userId);
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        // page and pageSize are ignored; the request uses the foot fragment's current tab type, or
        // 1 before that fragment exists.
        int type = 1;
        if (footFrament != null) {
            type = footFrament.getType();
        }
        mPresenter.refresh(type, userId);
    }

    @Override
    public void getUserSuc(PersonDetails bean) {
        // Keeping the bean makes later user failures only show a toast; this method also shows the
        // publish layout to the owner and installs the share button.
        this.bean = bean;
        init = true;
        layout_publish.setVisibility(isOwn ? View.VISIBLE : View.GONE);
        setRightBtn(R.mipmap.ico_zhongcao_share_white, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click while logged out is still reported to the analytics helper, but nothing
                // is shared.
                if (!isLogin(true)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Share share = new Share();
                // The share card uses the nickname and avatar from the bean captured when this
                // listener was set.
                share.url = EnvConfig.H5.getPersonDetails(userId);
                share.title = bean.getNick_name();
                share.content = "快来围观我的个人主页，更多惊喜好礼等着你";
                share.pic = bean.getHead_img_url();
                ShareDialog.Builder(context).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(share).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        if (headFrament != null) headFrament.getUserSuc(bean);
    }

    @Override
    public void getUserFail(String errMsg, boolean isNet) {
        // If user data is already shown, a failure only shows a toast. On the first load it
        // removes the share button and replaces the page with the error view.
        if (bean != null) {
            ToastUtils.showShort(errMsg);
        } else {
            setRightBtn(0, null);
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void getTabDataSuc(List dataSource) {
        // Tab results go straight to the foot fragment and are dropped if it does not exist yet.
        if (footFrament != null) footFrament.getTabDataSuc(dataSource);
    }

    @Override
    public void getTabDataFail(String errorMsg, boolean isNetWork) {
        if (footFrament != null) footFrament.getTabDataFail(errorMsg, isNetWork);
    }

    @Override
    public void refreshComplete(boolean success) {
        // Shows the content, ends the refresh animation, and sets the no-more-data state again as
        // initView first did.
        loadService.showSuccess();
        refreshLayout.refreshComplete(success);
        refreshLayout.setEnableNoMoreData(true);
    }

    @OnClick({R2.id.iv_publish})
    public void onClickPublish() {
        // Only the owner can publish, and the action depends on the selected tab. The material tab
        // opens PublishActivity. The live tab opens a web page when its list is empty or the
        // streaming app is not installed; otherwise it launches that app in a new task.
        if (!isOwn || footFrament == null) return;
        Fragment fragment = footFrament.getSelectFragment();
        if (fragment == null) return;
        if (fragment instanceof MyMaterialFragment) {
            PublishActivity.start(this);
        } else if (fragment instanceof MyLiveFragment) {
            if (((MyLiveFragment) fragment).getAdapter().getData().size() == 0) {
                ArouterUtils.goToWebView(context, "", "https://mp.weixin.qq.com/s/OyaDs1cbrkRO6nJZqbgBPA", true, false, getFromPage(), true);
            } else {
                PackageManager packageManager = getPackageManager();
                // The launch intent is requested only after checkPackInfo confirms that the
                // package is installed.
                if (checkPackInfo("com.elnovio.BSLiveStreaming")) {
                    Intent intent = packageManager.getLaunchIntentForPackage("com.elnovio.BSLiveStreaming");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ArouterUtils.goToWebView(context, "", "https://mp.weixin.qq.com/s/OyaDs1cbrkRO6nJZqbgBPA", true, false, getFromPage(), true);
                }
            }
        }
    }

    /**
     * Reports whether the package is installed; the NameNotFoundException for an absent package is
     * printed and turns into false.
     */
    private boolean checkPackInfo(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Page name passed to the web view as the page it was opened from.
     */
    private String getFromPage() {
        return "个人主页";
    }
}

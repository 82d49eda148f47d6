/*
 * Runs an upgrade page that shows a banner carousel, a stacked card list of benefit goods, a
 * bottom ad and a user header, all filled from one presenter request. getInfo asks the presenter
 * for the data, and the presenter answers through the contract methods: showUpgrade38 for page
 * data, goShare for sharing and showRefer for the referral QR dialog. Loading waits for
 * onLazyLoad; after that, each time the page becomes visible it fetches again. The list is wrapped
 * in a LoadSir loadService created in onCreateView, so that must run before showUpgrade38 switches
 * between the success and empty states. A touch hook on the stack layout manager and animCloseHead
 * share isShow to slide the list down under the header or back up over it.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.stack.Align;
import com.cynolor.app.base.widget.stack.Config;
import com.cynolor.app.base.widget.stack.StackAdapter;
import com.cynolor.app.base.widget.stack.StackLayoutManager;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.glide.GlideImageLoader;
import com.cynolor.app.sdks.url.Url2NativeSDK;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.UpgradeFor38;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.h5.H5Share;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.viewHolder.upgrade.TitleView38Holder;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeFor38Contract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.presenter.HomeUpgradeFor38Presenter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeUpgradeFor38Fragment extends BaseLayzyFragment<HomeUpgradeFor38Presenter> implements IHomeUpgradeFor38Contract.View {

    /**
     * Holds the bottom ad's Goods as its view tag; setPowerGoods writes the tag and goBuyPower
     * reads it.
     */
    @BindView(R.id.layout_power)
    View layout_power;
    @BindView(R.id.layout_root_head)
    View layout_root_head;

    @BindView(R.id.banner)
    Banner banner;//banner

    //分享
    @BindView(R.id.iv_share)
    ImageView iv_share;

    /**
     * Rebuilt on every setPowerAdapter call; showUpgrade38 and goShare check its item count to
     * know whether cards are already on screen.
     */
    private StackAdapter adapter;
    StackLayoutManager manager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TitleView38Holder titleView38Holder;//用户信息

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_upgrade_for_38;
    }

    @Override
    protected HomeUpgradeFor38Presenter createPresenter() {
        return new HomeUpgradeFor38Presenter();
    }

    /**
     * Set to true by the login listener in initListener, but only once the page has lazily loaded.
     */
    private boolean isRefresh = false;
    /**
     * Stays false until onLazyLoad runs, so becoming visible before the first lazy load does not
     * trigger a fetch.
     */
    public boolean isLoadLazy = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoadLazy) {
            //页面可见
            getInfo(false);
        }
        //状态栏
        if (layout_root_head != null) {
            // Reapplies the translucent status bar on every visibility change, once the header
            // view has been bound.
            StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, layout_root_head);
        }
    }


    /**
     * 点击参与了解
     */
    @OnClick(R.id.layout_power)
    public void goBuyPower() {
        // The tag is null when the response had no bottom ad, so the click then does nothing.
        Goods banner = (Goods) layout_power.getTag();
        if (banner != null) {
            // For type 0, type_val is a URL-encoded link: it is decoded and offered to
            // Url2NativeSDK first, and bannerJump is the fallback when that returns false; other
            // types go straight to bannerJump.
            if (banner.type == 0) {
                try {
                    //协议来处理
                    boolean isTodo = Url2NativeSDK.todo(getActivity(), URLDecoder.decode(banner.type_val, "UTF-8"), "", "", getActivity().getResources().getString(R.string.upgrade));
                    if (!isTodo) {
                        //跟随 banner 内部商品
                        com.cynolor.app.store.entity.Banner.bannerJump(getActivity(), banner, getFromPage(),getActivity().getResources().getString(R.string.upgrade));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                //跟随 banner 内部商品
                com.cynolor.app.store.entity.Banner.bannerJump(getActivity(), banner, getFromPage(),getActivity().getResources().getString(R.string.upgrade));
            }
        }
    }

    /***
     * 分享跳转
     */
    @Override
    public void goShare(SubjectInfo subjectInfo, String share_url) {
        try {
            if (subjectInfo != null) {
                Gson gson = new Gson();
                // The activity comment is parsed as JSON into H5Share and its share_url is
                // replaced with the given URL; if parsing or a null field throws, the catch below
                // swallows it and no dialog appears.
                H5Share h5Share = gson.fromJson(subjectInfo.activity.comment, H5Share.class);
                h5Share.share_url = share_url;
                Share share = new Share(h5Share);
                ShareDialog.Builder(getContext()).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(share).show();
            } else {
                // With no subject info, the share content is built only from the URL and the app
                // name.
                Share share = new Share(share_url, getString(R.string.app_name), "", share_url);
                ShareDialog.Builder(getContext()).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(share).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用户信息记录感应
    private Title lastTitle;

    /**
     * 更新用户信息
     */
    private void updateUserTitle(Title newTitle) {
        if (newTitle == null) {
            return;
        }
        // Titles are compared by their toString text, so a refresh carrying the same user data
        // does not rebind the header.
        if (lastTitle == null || (lastTitle != null && !lastTitle.toString().equals(newTitle.toString()))) {
            titleView38Holder.bindHolder(getContext(), newTitle, 0);
            lastTitle = newTitle;
        }
    }

    /**
     * 显示 升级 专享页面数据
     */
    @Override
    public void showUpgrade38(boolean hasData, UpgradeFor38 upgradeFor38) {
        if (hasData) {
            if (upgradeFor38 != null) {
                // The header is refreshed from the cached profile before the content sections are
                // rebuilt.
                updateUserTitle(getUserTitle());
                //banner 轮播
                //顶部图
                setBanner(upgradeFor38.banner_ad_list);
                //礼物和 商品组合图
                setPowerAdapter(upgradeFor38.benefit_ad_list);
                //底部广告图
                setPowerGoods(upgradeFor38.bottom_ad);
            }
            // Success is shown even when upgradeFor38 is null, as long as hasData is true.
            loadService.showSuccess();
        } else {
            // A failed or empty reload keeps the content visible if cards from an earlier load
            // exist; only a page that never had cards shows the empty state.
            if (adapter != null && adapter.getItemCount() > 0) {
                loadService.showSuccess();
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }


    /**
     * 获取用户头像信息，缓存
     */
    public Title getUserTitle() {
        // Prefers the in-memory profile held by HomeMyFragment, then a PersonInfo cached under
        // "tag_cacheuser"; it returns null when neither exists, and updateUserTitle ignores null.
        if (HomeMyFragment.myInfo != null) {
            return new Title(HomeMyFragment.myInfo.user.head_img, HomeMyFragment.myInfo.user.nickname, HomeMyFragment.myInfo.user.level, "");
        } else {
            Serializable tag_cacheuser = BsnlCacheSDK.getObject("tag_cacheuser");
            if (tag_cacheuser != null && tag_cacheuser instanceof PersonInfo) {
                PersonInfo personInfo = (PersonInfo) tag_cacheuser;
                return new Title(personInfo.head_img, personInfo.nickname, personInfo.level, "");
            } else {
                return null;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the base view in LoadSir: a reload shows the loading state and refetches, and the
        // empty state is styled through the Transport below. The returned load layout replaces the
        // fragment's root view.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getInfo(false);
            }
        })
            .setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    EmptyCallback.setUpgradEmpty(context,view);
                }
            });
        return loadService.getLoadLayout();
    }

    /**
     * 获取分享数据
     */
    @OnClick(R.id.layout_share)
    public void goShare() {
        // Sharing uses the first card only: its type_val is read as a query string, and the "id"
        // parameter must be present before the presenter is asked.
        if (adapter != null && adapter.getItemCount() > 0) {
            Goods shar = adapter.getItem(0);
            String type_val = shar.type_val;
            String goodId = HttpUtils.getValueByName(type_val, "id");
            if (!TextUtils.isEmpty(goodId)) {
                mPresenter.getShare(goodId, type_val, true);
            }
            // The analytics click is recorded whether or not an id was found.
            BXSensorsDataSDK.Click.onUpgradeShare(shar);
        }
    }

    private void getInfo(boolean showLoad) {
        mPresenter.getUpgrade38(3, showLoad);
    }

    private void setBanner(final List<Goods> list) {
        // An empty or null list clears the carousel's views and hides it.
        if (CollectionUtil.isEmptyOrNull(list)) {
            banner.removeAllViews();
            banner.setVisibility(View.GONE);
        } else {
            banner.setBannerAnimation(Transformer.Tablet);
            //设置轮播时间
            banner.setDelayTime(5000);
            List<String> bannerPic = new ArrayList<>();
            for (Goods banner : list) {
                bannerPic.add(banner.pic);
            }
            banner.setImages(bannerPic).setImageLoader(new GlideImageLoader()).start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int pos) {
                    // Guards against a position outside the list captured when the banner was set.
                    if (!CollectionUtil.isEmptyOrNull(list) && list.size() > pos) {
                        com.cynolor.app.store.entity.Banner.bannerJump(getContext(), list.get(pos), getFromPage(), getScFromPage());
                        BXSensorsDataSDK.AdClick.onHomeUpgrade38Banner(getString(R.string.home_upgrade), list.get(pos), pos);
                    }
                }
            });
            banner.setVisibility(View.VISIBLE);
        }
    }


    private void setPowerGoods(Goods banner) {
        // The tag is set even to null so a previous ad cannot be clicked after a response without
        // one.
        layout_power.setTag(banner);
        if (banner != null) {
            layout_power.setVisibility(View.VISIBLE);
            // The ad image is looked up through getView, so this needs the fragment view to exist.
            GlideUtils.loadImage(getActivity(), (ImageView) getView().findViewById(R.id.iv_ad), banner.pic, R.mipmap.default_logo);
        } else {
            layout_power.setVisibility(View.GONE);
        }
    }

    private String getFromPage() {
        return "home_upgrade";
    }

    private String getScFromPage() {
        return getString(R.string.upgrade);
    }

    public void setPowerAdapter(List<Goods> mList) {
        // The share icon appears only with more than one card; for example, a one-item list hides
        // it.
        if (mList != null && mList.size() > 1) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
        // Card clicks jump through bannerJump; a null goods item is ignored.
        adapter = new StackAdapter(mList).vertical().setiClick(goods -> {
            if (goods != null) {
                com.cynolor.app.store.entity.Banner.bannerJump(getContext(), goods, getFromPage(), getScFromPage());
            }
        });
        Config config = new Config();
        // These layout values are handed as-is to StackLayoutManager; a new manager and adapter
        // replace the old ones on each load.
        config.secondaryScale = 1f;
        config.scaleRatio = .1f;
        config.maxStackCount = 2;
        config.initialStackCount = 0;
        config.space = 22;
        config.parallex = 0.05f;
        config.align = Align.TOP;
        manager = new StackLayoutManager(config);
        //重写 touch 事件坐标记录
        manager.setTouch(new StackLayoutManager.Touch() {
            @Override
            public boolean onEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //开始触动--重置
                        pos.clear();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pos.add(new float[]{event.getX(), event.getY()});
                        break;
                    case MotionEvent.ACTION_UP:
                        //判断滑动方向
                        if (pos != null && pos.size() > 1) {
                            float f_x_start = pos.get(0)[0];
                            float f_y_start = pos.get(0)[1];
                            float f_x_end = pos.get(pos.size() - 1)[0];
                            float f_y_end = pos.get(pos.size() - 1)[1];
                            if (f_y_start - f_y_end > 20f) {
                                //上滑
                                if (isShow) {
                                    //头部缩回
                                    animCloseHead(false);
                                    // The event is consumed only when it collapses the header;
                                    // every other path returns false so the layout manager still
                                    // handles the gesture.
                                    return true;
                                }
                            } else if (f_y_end - f_y_start > 20f) {
                                //下滑
                                if (!isShow && manager.getCurrentPos() == 0 && manager.getOffset() < 0.5) {
                                    //头部展开
                                    animCloseHead(true);
                                }
                            }
                        }
                        // Clearing here as well as on down keeps one gesture's points out of the
                        // next.
                        pos.clear();
                        break;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void animCloseHead(final boolean isShow) {
        animCloseHead(isShow, null);
    }

    private void animCloseHead(final boolean isShow, Animation.AnimationListener listener) {
        // The flag is updated before animating so the touch handler sees the new state
        // immediately.
        this.isShow = isShow;
        // Animates the list's translationY between 0 and the coordinator's height: with a height
        // of 400, showing moves it 0→400 so the header is exposed, and hiding moves it 400→0 so
        // the list covers the header.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_recycle, "translationY", new float[]{this.isShow ? 0 : (float) layout_coordinator.getHeight(), this.isShow ?
            (float) layout_coordinator.getHeight() : 0});
        // 200 ms.
        animator.setDuration(200);
        animator.start();
    }

    @BindView(R.id.layout_head)
    View layout_head;//顶部用户信息

    @BindView(R.id.layout_coordinator)
    View layout_coordinator;
    @BindView(R.id.layout_recycle)
    LinearLayout layout_recycle;//列表整体内容
    @BindView(R.id.layout_top)
    View layout_top;


    /**
     * Shared by the touch handler and animCloseHead; it starts true and is set again by the first
     * layout pass in initView.
     */
    boolean isShow = true;//是否展示了顶部信息

    //滑动过程中记录的触摸坐标
    List<float[]> pos = new ArrayList<>();

    public boolean cantouch = true;

    CommonPopupWindow popupWindow;//推荐卡


    @Override
    protected void initView() {
        //用户信息初始化
        titleView38Holder = new TitleView38Holder(layout_head, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //邀请好友--转发
                mPresenter.getRefer();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //布局完成后展开头部
        layout_coordinator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animCloseHead(true);
                if (Build.VERSION.SDK_INT < 16) {
                    layout_coordinator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    layout_coordinator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        //登录后标记需要刷新
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginStatusBus>() {
            @Override
            public void accept(LoginStatusBus loginStatusBus) throws Exception {
                if (isLoadLazy && loginStatusBus != null && loginStatusBus.isLogin) {
                    isRefresh = true;
                }
            }
        }));
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {
        // The flag is set before fetching so that later visibility changes refetch.
        isLoadLazy = true;
        getInfo(false);
    }

    ImageView qr;

    /**
     * 点击推荐请求
     */
    @Override
    public void showRefer(UpRefer refer) {
        // A null refer still opens the dialog, in its no-QR state.
        if (refer != null) {
            showRefweDialog(refer.code_url);
        } else {
            showRefweDialog("");
        }
    }

    /**
     * 构造推荐二维码弹窗
     */
    private void showRefweDialog(String qrData) {
        // The popup is built once and reused on later calls; its cancel button only dismisses it.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setContentView(R.layout.dialog_upgrade_ref)
                .setFouse(true)
                .setOutSideCancel(true)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.refer_dialog_anim_style)
                .builder();
            popupWindow.getItemView(R.id.tv_cancel).setOnClickListener(view -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (popupWindow != null) {
            qr = (ImageView) popupWindow.getItemView(R.id.iv_qr);
            TextView tv = (TextView) popupWindow.getItemView(R.id.tv_no_qr_tips);
            // With no QR data, the code image is hidden, a placeholder is shown and the save
            // button is disabled and restyled.
            if (TextUtils.isEmpty(qrData)) {
                qr.setVisibility(View.GONE);
                popupWindow.getItemView(R.id.iv_no_qr).setVisibility(View.VISIBLE);
                popupWindow.getItemView(R.id.tv_save).setClickable(false);
                popupWindow.getItemView(R.id.tv_save).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dialog_unagree_p));
                tv.setText(R.string.no_upload_qr);
            } else {
                qr.setVisibility(View.VISIBLE);
                // The QR bitmap is generated from the given string on each call.
                qr.setImageBitmap(ImageUtils.QRCode.get(qrData));
                popupWindow.getItemView(R.id.iv_no_qr).setVisibility(View.GONE);
                popupWindow.getItemView(R.id.tv_save).setClickable(true);
                popupWindow.getItemView(R.id.tv_save).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_agree_yes));
                tv.setText(R.string.add_refer_sub);
                // A new save listener is attached each time data is present; it is not cleared in
                // the empty branch, so the button's clickable state is what blocks it there.
                popupWindow.getItemView(R.id.tv_save).setOnClickListener(view -> {
                    try {
                        // The drawing cache is enabled just long enough to copy the shown QR into
                        // a new bitmap; any failure while saving shows the failure toast.
                        qr.setDrawingCacheEnabled(true);
                        Bitmap bmp = Bitmap.createBitmap(qr.getDrawingCache());
                        qr.setDrawingCacheEnabled(false);
                        // Saving needs the host activity to be a BaseMVPActivity.
                        ImageUtils.save((BaseMVPActivity) getActivity(), bmp);
                        ToastUtils.showShort(R.string.save_succ);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.save_fail);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // Shown centered over the recycler view.
            popupWindow.showAsLaction(recyclerView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on stop so the popup does not stay open once the fragment is no longer
        // visible.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}

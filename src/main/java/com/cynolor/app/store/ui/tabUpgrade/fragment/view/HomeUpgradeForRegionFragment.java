/*
 * Shows a paged, mixed-row list in a two-column grid, loads it through the presenter whenever the
 * fragment becomes visible or resumes, and lets the presenter push results back through
 * setAllData, setSubjectData and onAllDataError. Those callbacks fill the adapter and switch the
 * LoadSir state view. Scroll events add up into totalDy, which shows or hides a floating open bar
 * for users whose bean is not marked bought. The same events start or stop a timer on the
 * adapter's course row according to whether that row is on screen. Row child clicks open intro
 * dialogs, the QR dialog, goods detail or the bottom-ad jump. A delayed handler shows a
 * customer-service dialog after setView, deferring it while the fragment is hidden, and most
 * handlers read the presenter's bean as shared state.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.CustomerServiceDialog;
import com.cynolor.app.base.widget.dialog.QRDialog;
import com.cynolor.app.base.widget.dialog.UpgradeForRegionDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.BXSensorsDataUpgrade;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.sdks.url.Url2NativeSDK;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.UpgradeForRegionClickBus;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeTextBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeForRegionContract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.presenter.HomeUpgradeForRegionPresenter;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 升级弹出的区域代言
 */
@Deprecated
public class HomeUpgradeForRegionFragment extends BaseLayzyFragment<HomeUpgradeForRegionPresenter> implements IHomeUpgradeForRegionContract.View {
    @BindView(R2.id.layout_title)
    View layout_title;
    @BindView(R2.id.iv_share)
    View iv_share;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Floating bar that the scroll listener shows or hides; clicking it runs openEntrepreneurship
     * with position 0.
     */
    @BindView(R2.id.include_open_entrepreneurship)
    View include_open_entrepreneurship;
    /**
     * Created in initView; setUserVisibleHint checks it for null because visibility can change
     * before the view is built.
     */
    HomeUpgradeForRegionAdapter adapter;
    UpgradeForRegionDialog dialog;
    CustomerServiceDialog customerServiceDialog;

    ImageView qr;
    /**
     * Created on first use and reused for every later QR display.
     */
    QRDialog qrDialog;
    /**
     * Running sum of negated vertical scroll deltas since the last full reload; scrolling down 300
     * px makes it -300, and only its absolute value is compared with the bar threshold.
     */
    private int totalDy = 0;
    /**
     * Carries the delayed customer-service check; setView and onDestroy remove every pending
     * callback on it.
     */
    private Handler handler = new Handler();
    /**
     * Set once the delayed dialog has fired, so later setView calls no longer schedule it.
     */
    private boolean isTimeKefuDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_upgrade_for_region;
    }

    @Override
    protected HomeUpgradeForRegionPresenter createPresenter() {
        return new HomeUpgradeForRegionPresenter();
    }

    /**
     * On becoming visible after initView, this shows a customer-service dialog that was deferred
     * while hidden and reloads from the first page. It also sets a black status bar and restarts
     * the course timer if that row is on screen. On becoming hidden it stops that timer. initData
     * also calls it directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            if (isExecuteKefuDialog && customerServiceDialog != null) {
                customerServiceDialog.show();
                isExecuteKefuDialog = false;
            }
            // The refresh flag is true, so the result replaces the list through setAllData instead
            // of appending.
            mPresenter.getAllData(true, adapter.startPage, adapter.page_size);
            StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.black), 0);
            startCourseScroll(true);
        } else {
            if (adapter != null && adapter.courseListHolder != null)
                adapter.courseListHolder.cancelTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only once the presenter already holds a bean, so a resume before any data exists
        // sends no extra request.
        if (mPresenter.getBean() != null) {
            mPresenter.getAllData(true, adapter.startPage, adapter.page_size);
        }
    }

    @Override
    protected void initView() {
        adapter = new HomeUpgradeForRegionAdapter();
        recyclerview.setAdapter(adapter);

        GridLayoutManager grid2 = RecycleViewUtil.getGrid2(getContext(), 2);
        // Goods items take one of the two spans so they pair side by side; every other row spans
        // the full width, e.g. header, goods A, goods B gives a header row, then A and B on one
        // row.
        grid2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItem(position) instanceof UpgradeSubject.UpgradeGoods)
                    return 1;
                else
                    return 2;
            }
        });
        recyclerview.setLayoutManager(grid2);
    }

    @Override
    protected void initListener() {
        // Clicks posted on the bus record an equity-open event and run the bottom-ad jump with the
        // posted position; the subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(UpgradeForRegionClickBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpgradeForRegionClickBus>() {
            @Override
            public void accept(UpgradeForRegionClickBus upgradeForRegionClickBus) throws Exception {
                if (upgradeForRegionClickBus != null) {
                    BXSensorsDataUpgrade.onEquityOpenClick();
                    openEntrepreneurship(upgradeForRegionClickBus.position);
                }
            }
        }));

        // Load-more paging keeps fetching the all-data source while the adapter reports isAllData,
        // with refresh false and the current page_no. Afterwards it pages subject detail, whose
        // results arrive in setSubjectData and are appended.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isAllData) {
                if (isAllData) {
                    mPresenter.getAllData(false, adapter.page_no, adapter.page_size);
                } else {
                    mPresenter.getSubjectDetail(adapter.page_no, adapter.page_size);
                }
            }
        });

        // Wraps the list in a LoadSir service; both the error view's reload and the empty view's
        // click show loading and call adapter.autoRefresh.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {//重新设置emptyCallBack
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setAddrListEmpty(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        }).setCallBack(EmptyCallback.class, new Transport() {//重新设置emptyCallBack
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setAddrListEmpty(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        adapter.autoRefresh();
                    }
                });
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so totalDy goes negative.
                totalDy -= dy;
                // Buyers never see the floating bar. Others see it once they are farther than
                // adapter.userHolder.opneDy from the top of the list as of the last full reload.
                if (mPresenter.getBean().isIs_buy()) {
                    include_open_entrepreneurship.setVisibility(View.GONE);
                } else {
                    if (Math.abs(totalDy) > adapter.userHolder.opneDy) {
                        include_open_entrepreneurship.setVisibility(View.VISIBLE);
                    } else {
                        include_open_entrepreneurship.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 空闲状态
                        startCourseScroll(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 滚动状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 滑动后自然沉降的状态
                        startCourseScroll(false);
                        break;
                }
            }
        });

        // Long-pressing the WeChat code area copies the WeChat name to the clipboard and shows a
        // toast; returning false leaves the event unconsumed.
        adapter.setOnItemChildLongClickListener(new BaseDiscardAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseDiscardAdapter adapter, View view, int position) {
                Object o = adapter.getData().get(position);
                if (view.getId() == R.id.layout_wx_code && o instanceof UpgradeUserBean) {
                    UpgradeUserBean bean = (UpgradeUserBean) o;
                    CommonUtils.copyToClipBoard(getContext(), bean.getWx_ad().getWx_name());
                    ToastUtils.showShort(R.string.copy_orderId);
                }
                return false;
            }
        });

        // Dispatches by the clicked view id; the four icon layouts open the intro dialog at pages
        // 0 to 3.
        adapter.setOnItemChildClickListener(new BaseDiscardAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseDiscardAdapter adapter, View view, int position) {
                Object o = adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.iv_open) {
                    openEntrepreneurship();
                } else if (id == R.id.layout_icon_1) {
                    showIntroduceDialog(0);
                } else if (id == R.id.layout_icon_2) {
                    showIntroduceDialog(1);
                } else if (id == R.id.layout_icon_3) {
                    showIntroduceDialog(2);
                } else if (id == R.id.layout_icon_4) {
                    showIntroduceDialog(3);
                } else if (id == R.id.tv_more) {
                    if (o instanceof UpgradeTextBean) {
                        UpgradeTextBean bean = (UpgradeTextBean) o;
                        switch (bean.type) {
                            case UpgradeTextBean.TYPE_GIFT:
                                break;
                            case UpgradeTextBean.TYPE_COURSE:
                                break;
                        }
                    }
                } else if (id == R.id.iv_wx_qr_code) {
                    // Requires both the bean and its wx_ad, so no QR dialog appears before data
                    // has loaded.
                    if (mPresenter.getBean() != null) {
                        if (mPresenter.getBean().getWx_ad() != null) {
                            BXSensorsDataUpgrade.onQRCodeClick();
                            showQRDialog(getContext().getResources().getString(R.string.qr_code_tutor)
                                    , getContext().getResources().getString(R.string.qr_code_tips)
                                    , mPresenter.getBean().getWx_ad().getQ_r_code_url(),
                                    true);
                        }
                    }
                } else if (id == R.id.iv_contact) {
                    // Looks up the referrer for the user id held in the cache under tag_cacheuid.
                    String uid = BsnlCacheSDK.getString("tag_cacheuid");
                    mPresenter.getReferByUserId(uid);
                } else if (id == R.id.layout_goods) {
                    if (o instanceof UpgradeSubject.UpgradeGoods) {
                        UpgradeSubject.UpgradeGoods g = (UpgradeSubject.UpgradeGoods) o;
                        // Passes a source tag and this screen's title on to the goods detail
                        // screen.
                        g.goGoodsDetailsActivity(getContext(),"home_upgrade",getMyTitle());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // When the BSNL_is_visible argument is true, a back button that finishes the activity is
        // shown and the visible path runs at once. Otherwise the title gets status-bar padding,
        // and the visible path runs only if the host has already marked the fragment visible.
        if (getArguments() != null) {
            if (getArguments().getBoolean("BSNL_is_visible")) {
                getView().findViewById(R.id.btn_left_1).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.btn_left_1).setOnClickListener(v -> getActivity().finish());
                setUserVisibleHint(true);

            } else {
                getView().findViewById(R.id.btn_left_1).setVisibility(View.GONE);
                BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(R.id.layout_title));
                if (getUserVisibleHint()) setUserVisibleHint(true);
            }
        } else {
            getView().findViewById(R.id.btn_left_1).setVisibility(View.GONE);
            BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(R.id.layout_title));
            if (getUserVisibleHint()) setUserVisibleHint(true);
        }
    }

    @Override
    public void setAllData(List data, boolean isLastPage) {
        // The whole list is replaced, so totalDy restarts at 0 and the bar threshold is measured
        // from the new top.
        totalDy = 0;
        adapter.setNewData(data);
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        if (isLastPage)
            adapter.loadMoreEnd(true);
    }

    /**
     * With an empty list the error view is shown, and its reload retries. With data already shown
     * the list stays and only a toast appears, using fixed text when errMsg is empty.
     */
    @Override
    public void onAllDataError(boolean isFristPage, String errMsg) {
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(errMsg) ? "异常" : errMsg);
        }
    }

    @Override
    public void onRefreshComplete() {
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
    }

    /**
     * Appends one subject page; a null list still ends the load-more state, and loadMoreEnd stops
     * paging after the last page.
     */
    @Override
    public void setSubjectData(List data, boolean isLastPage) {
        if (data != null)
            adapter.addData(data);
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        recyclerview.stopScroll();
        if (isLastPage)
            adapter.loadMoreEnd();
    }

    /**
     * Builds a new dialog on each call with the bean's purchase flag and keeps it in dialog so
     * openEntrepreneurship can dismiss it.
     */
    @Override
    public void showIntroduceDialog(int position) {
        BXSensorsDataUpgrade.onEquityRightModule();
        dialog = new UpgradeForRegionDialog(getContext(), mPresenter.getBean().isIs_buy());
        dialog.show(position);
    }

    @Override
    public void showQRDialog(String title, String tips, String code, boolean isShowSaveQRCode) {
        if (qrDialog == null) qrDialog = new QRDialog(getActivity());
        qrDialog.show(title, tips, code, isShowSaveQRCode);
    }

    /**
     * Set by the delayed runnable when the fragment is hidden; setUserVisibleHint shows the dialog
     * and clears it on the next visible call.
     */
    boolean isExecuteKefuDialog;

    /**
     * Records the entry event and shows share only when a share bean exists. It clears pending
     * callbacks before posting a fresh check, so each call restarts the wait until the dialog has
     * fired once.
     */
    @Override
    public void setView() {
        BXSensorsDataUpgrade.onEnter(mPresenter.getBean().isIs_buy());

        iv_share.setVisibility(mPresenter.getBean().getShare() != null ? View.VISIBLE : View.GONE);
        handler.removeCallbacksAndMessages(null);
        if (!isTimeKefuDialog)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (customerServiceDialog == null) {
                        customerServiceDialog = new CustomerServiceDialog(getContext());
                    }
                    // If the dialog is already showing nothing changes and isTimeKefuDialog stays
                    // false, so the next setView schedules the check again.
                    if (!customerServiceDialog.isShowing()) {
                        handler.removeCallbacksAndMessages(null);
                        isTimeKefuDialog = true;
                        if (getUserVisibleHint()) customerServiceDialog.show();
                        else isExecuteKefuDialog = true;
                    }
                }
            }, 20000);//20 秒到时，判断客服弹窗 显示
    }

    @Override
    public int getAdapterSize() {
        return adapter.getData().size();
    }

    /**
     * The cast works for the grid too, since GridLayoutManager extends LinearLayoutManager. The
     * timer is cancelled when course_position lies above the first visible item or more than one
     * below the last fully visible item. With first 3 and last 7, positions 2 and 9 cancel and 8
     * does not. Otherwise the timer starts only when isScroll is true.
     */
    @Override
    public void startCourseScroll(boolean isScroll) {
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        if (adapter.courseListHolder != null) {
            if (adapter.course_position < firstVisibleItemPosition || adapter.course_position - 1 > lastVisibleItemPosition) {
                adapter.courseListHolder.cancelTimer();
            } else if (isScroll) {
                adapter.courseListHolder.startTimer();
            }
        }
    }

    /**
     * Bound to the floating bar, and also reached from the in-list open button; both report
     * position 0.
     */
    @OnClick(R2.id.include_open_entrepreneurship)
    public void openEntrepreneurship() {
        BXSensorsDataUpgrade.onOpenClick();
        openEntrepreneurship(0);
    }

    /**
     * Dismisses the intro dialog first so the jump is not hidden behind it. For bottom_ad type 0,
     * type_val is URL-decoded as UTF-8 and offered to Url2NativeSDK, and the generic banner jump
     * runs if that returns false. Any other type goes straight to the banner jump. The ad click is
     * recorded even when bottom_ad is null.
     */
    public void openEntrepreneurship(int position) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Goods bottom_ad = mPresenter.getBean().getBottom_ad();
            if (bottom_ad != null) {
                if (bottom_ad.type == 0) {
                    try {
                        if (!Url2NativeSDK.todo(getActivity(), URLDecoder.decode(bottom_ad.type_val, "UTF-8"), "", "", getActivity().getResources().getString(R.string.upgrade)))
                            Banner.bannerJump(getActivity(), bottom_ad,"home_upgrade",getActivity().getResources().getString(R.string.upgrade));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else
                    Banner.bannerJump(getActivity(), bottom_ad,"home_upgrade",getActivity().getResources().getString(R.string.upgrade));
            }
            BXSensorsDataSDK.AdClick.onHomeUpgrade38Banner(getString(R.string.home_upgrade), mPresenter.getBean().getBottom_ad(), position);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a normal-layout share dialog from the bean's share fields and records the share
     * against the bottom ad when one exists. Any exception, such as one from a null share bean, is
     * printed and the click ends there.
     */
    @OnClick(R2.id.iv_share)
    public void shareClick() {
        try {
            if (mPresenter.getBean() != null) {
                UpgradeUserBean.ShareBean shareBean = mPresenter.getBean().getShare();
                ShareDialog.Builder(getContext()).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(new Share(shareBean.getDescription(), shareBean.getTitle(), shareBean.getShare_image(), shareBean.getUrl())).show();
                if (mPresenter.getBean().getBottom_ad() != null) {
                    BXSensorsDataSDK.Click.onUpgradeShare(mPresenter.getBean().getBottom_ad());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the SDK's upgrade entry with the current context, then records the consult click.
     */
    @OnClick(R2.id.iv_kefu)
    public void kefuClick() {
        SobotSDK.openUpgrade(getContext());
        BXSensorsDataUpgrade.onConsultClick();
    }

    /**
     * Screen title, also passed as the source title to goods detail.
     */
    private String getMyTitle() {
        return getString(R.string.upgrade);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Removes the pending delayed dialog check so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


}

/*
 * Shows the goods search results for a keyword, with a first-level tab row of platforms from the
 * presenter and a second row of sort and filter tabs. initData asks only for the platform list;
 * onPlatformListResult then builds both tab rows and starts the first page, so the sort and filter
 * handlers rely on that callback having run. Each tab, sort, price filter or coupon switch change
 * writes the shared fields platform, sortKey, sortValue, lowPrice, highPrice and filterCoupon,
 * then calls loadFirst. Its listener packs those fields with the page into a request body, and
 * onResult fills or extends the adapter, switches the empty, error and loading views, and tells
 * the refresh layout whether more pages remain.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.popup.BHSFilterPopupWindow;
import com.cynolor.app.base.widget.popup.SynthesizePopupView;
import com.cynolor.app.bhs.activity.contract.IBHSSearchResultContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSSearchResultPresenter;
import com.cynolor.app.bhs.adapter.BHSGoodsAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBusEvent;
import com.cynolor.app.base.IType;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class BHSSearchResultActivity extends BaseMVPActivity<BHSSearchResultPresenter> implements IBHSSearchResultContract.View {

    /**
     * Extra keys read back in getIntent: KEYWORD holds the search text and POSITION the index of
     * the platform tab to open.
     */
    public static final String KEYWORD = "keyword";
    public static final String POSITION = "position";
    public static final String PLATFORM = "platform";

    @BindView(R.id.smartlayout)
    SmartTabLayout smartlayout;
    @BindView(R.id.smartlayout_sub)
    SmartTabLayout smartlayoutSub;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refresh_layout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private BHSFilterPopupWindow filterPopupWindow;
    private SynthesizePopupView synthesizePopupWindow;

    private BHSGoodsAdapter goodsAdapter;
    private String keyword;
    private int position;

    /**
     * Assigned in onPlatformListResult, so it stays null until the platform list has arrived.
     */
    private ViewPager viewPagerSub;

    @OnClick({R.id.ll_edit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_edit:

                // Posts a search-clean event on the app bus before closing; the back button only
                // closes.
                RxBus.getDefault().post(new BaseBusEvent<>(IType.BaseBusEvent.SEARCH_CLEAN, true));
                finish();
                break;
        }
    }

    /**
     * Titles for the four second-level tabs, in the index order that the tab switch and
     * resetStatus rely on: 0 synthesize, 1 sales, 2 price, 3 filter.
     */
    int[] tabSubTitles = new int[]{R.string.tab_synthesize, R.string.tab_sale, R.string.tab_price, R.string.tab_filter};
    @BindView(R.id.cb_default)
    Switch cbDefault;
    @BindView(R.id.layout_coupon)
    View layoutCoupon;

    /**
     * getIntent reads both extras back, with position falling back to 0.
     */
    public static void startSelf(Context context, String keyword, int position) {
        Intent intent = new Intent(context, BHSSearchResultActivity.class);
        intent.putExtra(KEYWORD, keyword);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected BHSSearchResultPresenter createPresenter() {
        return new BHSSearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_search_result;
    }

    @Override
    protected void getIntent(Intent intent) {
        keyword = intent.getStringExtra(KEYWORD);
        position = intent.getIntExtra(POSITION, 0);
    }

    /**
     * Sort toggles: isSale and isPrice record which direction the next tap on the sales or price
     * tab picks, and only 0 and 1 are ever set.
     */
    private int isPrice = 0;
    private int isSale = 0;
    /**
     * Starts empty so the comparisons with "VOP" have a value before the platform list arrives.
     */
    private String platform = "";
    /**
     * Null sortKey and sortValue mean default order, and null price bounds mean no bound.
     * filterCoupon is 1 while the coupon switch is on and 0 otherwise. All are read at each page
     * request.
     */
    private String sortKey = null;
    private String sortValue = null;
    private String lowPrice = null;
    private String highPrice = null;
    private Integer filterCoupon = 0;

    @Override
    protected void initView() {
        super.initView();
        tvSearch.setText(keyword);
        // Registers the loading, empty and error overlay over the list; a reload from the error
        // view shows loading and fetches page one again.
        loadService = LoadSir.getDefault().register(recyclerview, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refreshLayout.loadFirst();
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty state uses the search-specific layout, and its retry does the same
                // reload.
                EmptyCallback.setSearchEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    refreshLayout.loadFirst();
                });
            }
        });

        goodsAdapter = new BHSGoodsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        // 设置请求监听
        refreshLayout.setListener((page, size) -> {
            // On page one the old items are cleared at once and loading is shown, so stale results
            // are not visible while the new query runs.
            if (refreshLayout.isFirst()) {
                if (goodsAdapter != null) {
                    goodsAdapter.getData().clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            // Each request takes the current filter fields together with the page and size
            // supplied by the refresh layout.
            if (mPresenter != null)
                mPresenter.getSearchGoodsList(new BHSSearchResultRequestBody(keyword, platform, sortKey, sortValue, lowPrice, highPrice, filterCoupon, page, size));
        });
        // 1级平台点击监听
        smartlayout.setOnTabClickListener(position -> {
            // Stores the tapped index, which resetStatus uses to read the coupon flag of the same
            // platform.
            BHSSearchResultActivity.this.position = position;
            viewPagerSub.setCurrentItem(0);
            if (!CollectionUtil.isEmptyOrNull(recType))
                platform = recType.get(position).platform;

            // 清空状态
            isSale = 0;
            isPrice = 0;
            // Switching to VOP primes the sales tab: isSale 1 gives ASC, and isVopFirst lets case
            // 1 force that once more on the first tap.
            if (platform.equals("VOP")) {
                isSale = 1;
                isVopFirst = true;
            }
            // Sorting is cleared and tab 1 relabelled before the new platform loads; price bounds
            // and the coupon flag carry over unchanged.
            resetStatus();
            refreshLayout.loadFirst();
        });
        // 2级平台点击监听
        smartlayoutSub.setOnTabClickListener(position -> {
            // Shows the tapped tab's sort icon before the steps below change or hide it.
            ImageView iv = ((ImageView) smartlayoutSub.getTabAt(position).findViewById(R.id.custom_tab_icon));
            iv.setVisibility(View.VISIBLE);

            // 除筛选外其他tab重置状态
            if (position != 3)
                resetStatus();

            // 非销量、价格tab时重置排序状态
            if (position != 1 && position != 2) {
                // Only the sales and price tabs keep their toggle. Leaving them and coming back
                // restarts it, so sales begins at DESC and price at ASC.
                isSale = 0;
                isPrice = 0;
            }

            switch (position) {
                case 0:
                    // On VOP the synthesize tab just clears sorting and reloads; other platforms
                    // open the synthesize popup, which sets the sort itself.
                    if (platform.equals("VOP")) {
                        sortKey = null;
                        sortValue = null;
                        refreshLayout.loadFirst();
                    } else {
                        showSynthesizePop(smartlayoutSub, iv);
                    }
                    break;
                case 1:
                    // Non-VOP trace: isSale 0 gives DESC with the down icon and sets isSale to 1,
                    // and the next tap gives ASC and sets it back to 0. Clearing isPrice makes a
                    // later price tap start at ASC.
                    isPrice = 0;
                    sortKey = "sales";
                    if (platform.equals("VOP")) {
                        // VOP sorts this tab by discount. The first tap after switching platform
                        // forces isSale to 1, so the order goes ASC, then DESC, then ASC.
                        sortKey = "discount";
                        // 唯品会首次按折扣升序
                        if (isVopFirst) {
                            isSale = 1;
                            isVopFirst = false;
                        }
                    }
                    if (isSale == 1) {
                        sortValue = "ASC";
                        iv.setImageResource(R.mipmap.icon_sort_up);
                        isSale = 0;
                    } else {
                        sortValue = "DESC";
                        iv.setImageResource(R.mipmap.icon_sort_down);
                        isSale = 1;
                    }
                    refreshLayout.loadFirst();
                    break;
                case 2:
                    // First tap gives ASC (isPrice 0 to 1) and the second gives DESC (back to 0);
                    // clearing isSale restarts the sales toggle.
                    isSale = 0;
                    sortKey = "price";
                    if (isPrice == 0) {
                        sortValue = "ASC";
                        iv.setImageResource(R.mipmap.icon_sort_up);
                        isPrice = 1;
                    } else {
                        sortValue = "DESC";
                        iv.setImageResource(R.mipmap.icon_sort_down);
                        isPrice = 0;
                    }
                    refreshLayout.loadFirst();
                    break;
                case 3:
                    // The filter tab keeps the current sort and hides its own icon; loading is
                    // started by the popup's buttons.
                    showFilterPop(smartlayoutSub);
                    iv.setVisibility(View.GONE);
                    break;
            }
        });
        // 是否已有优惠券点击监听
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Sets filterCoupon from the switch state, then restarts the list from page one.
                if (cbDefault.isChecked()) {
                    filterCoupon = 1;
                } else {
                    filterCoupon = 0;
                }
                refreshLayout.loadFirst();
                // 在方法结尾处 添加此代码
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Takes the tapped item from the adapter and opens its detail screen with its goods id
            // and platform.
            BHSGoods goods = (BHSGoods) adapter.getData().get(position);
            BHSGoodsDetailsActivity.startSelf(this, goods.goodsId, goods.platform);
        });
    }

    @Override
    protected void initData() {
        // Goods are not requested here, because the tabs, resetStatus and the platform field all
        // need the platform list; onPlatformListResult starts page one.
        mPresenter.getPlatformList();
        BHSSensorsData.onBargainSearchResultEnter();
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        // Returns to default order; price bounds and the coupon flag stay as they are.
        sortKey = null;
        sortValue = null;

        // The coupon row is hidden only when a platform list is loaded and the current entry's
        // existCoupon is 0; with an empty list it stays visible.
        if (!CollectionUtil.isEmptyOrNull(recType) && recType.get(position).existCoupon == 0) {
            layoutCoupon.setVisibility(View.GONE);
        } else {
            layoutCoupon.setVisibility(View.VISIBLE);
        }

        // 文字
        if (platform.equals("VOP"))
            ((TextView) smartlayoutSub.getTabAt(1).findViewById(R.id.custom_text)).setText("折扣");
        else
            ((TextView) smartlayoutSub.getTabAt(1).findViewById(R.id.custom_text)).setText("销量");

        // 图标
        ((ImageView) smartlayoutSub.getTabAt(1).findViewById(R.id.custom_tab_icon)).setImageResource(R.mipmap.ic_price);
        ((ImageView) smartlayoutSub.getTabAt(2).findViewById(R.id.custom_tab_icon)).setImageResource(R.mipmap.ic_price);
        // Tabs 0 and 3 lose their icon and tabs 1 and 2 get the neutral icon. This needs the
        // second-level tabs built by onPlatformListResult.
        smartlayoutSub.getTabAt(3).findViewById(R.id.custom_tab_icon).setVisibility(View.GONE);
        smartlayoutSub.getTabAt(0).findViewById(R.id.custom_tab_icon).setVisibility(View.GONE);
    }

    /**
     * 综合排序弹窗
     */
    private void showSynthesizePop(View view, ImageView iv) {
        // Built once and reused: the radio listener is attached only at creation, and later calls
        // show the same popup.
        if (synthesizePopupWindow == null) {
            synthesizePopupWindow = (SynthesizePopupView) new XPopup.Builder(BHSSearchResultActivity.this)
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                        }
                    })
                    .asCustom(new SynthesizePopupView(BHSSearchResultActivity.this));

            RadioGroup rgParent = ((RadioGroup) synthesizePopupWindow.getPopupContentView().findViewById(R.id.rg_parent));
            // Synthesize clears sorting, and the other two choices sort by commission descending
            // or ascending; each closes the popup and reloads page one. Picking the already
            // checked button fires no change event and so does not reload.
            rgParent.setOnCheckedChangeListener((group, i) -> {
                if (i == R.id.rb_synthesize) {
                    sortKey = null;
                    sortValue = null;
                } else if (i == R.id.rb_desc) {
                    sortKey = "commission";
                    sortValue = "DESC";
                } else if (i == R.id.rb_asc) {
                    sortKey = "commission";
                    sortValue = "ASC";
                }
                synthesizePopupWindow.dismiss();
                refreshLayout.loadFirst();
            });
        }
        synthesizePopupWindow.show();
    }

    /**
     * 筛选弹窗
     */
    private void showFilterPop(View view) {
        // Created once, so typed bounds stay in the fields between openings.
        if (filterPopupWindow == null) {
            filterPopupWindow = (BHSFilterPopupWindow) new XPopup.Builder(BHSSearchResultActivity.this)
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .asCustom(new BHSFilterPopupWindow(BHSSearchResultActivity.this));

            EditText etMinPrice = (EditText) filterPopupWindow.getPopupContentView().findViewById(R.id.et_min_price);
            EditText etMaxPrice = (EditText) filterPopupWindow.getPopupContentView().findViewById(R.id.et_max_price);

            // 重置
            filterPopupWindow.getPopupContentView().findViewById(R.id.tv_reset).setOnClickListener(v -> {
                // Clears both fields and both bounds, then reloads with no price filter.
                etMinPrice.setText("");
                etMaxPrice.setText("");
                lowPrice = null;
                highPrice = null;
                filterPopupWindow.dismiss();
                refreshLayout.loadFirst();
            });

            //确定
            filterPopupWindow.getPopupContentView().findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                KeyboardUtil.hideKeyboard(view);
                String sMinPrice = etMinPrice.getText().toString().trim();
                String sMaxPrice = etMaxPrice.getText().toString().trim();
                // Parsing runs only when both fields are filled. For example, min 50 with max 20
                // shows the tip and keeps the popup open, and so does text that is not a number. A
                // single filled field is passed on as entered.
                try {
                    if (!TextUtils.isEmpty(sMinPrice) && !TextUtils.isEmpty(sMaxPrice)
                            && Float.valueOf(sMaxPrice) < Float.valueOf(sMinPrice)) {
                        ToastUtils.showShort(getString(R.string.str_price_tip));
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(getString(R.string.str_price_tip));
                    return;
                }
                // Empty fields become null so that bound stays unset; min 20 with max empty gives
                // lowPrice "20" and highPrice null.
                lowPrice = TextUtils.isEmpty(sMinPrice) ? null : sMinPrice;
                highPrice = TextUtils.isEmpty(sMaxPrice) ? null : sMaxPrice;
                filterPopupWindow.dismiss();
                refreshLayout.loadFirst();
            });
        }
        filterPopupWindow.show();
    }

    /**
     * Empty until onPlatformListResult succeeds; the index held in position selects the current
     * entry.
     */
    private List<BHSRecType> recType = new ArrayList<>();

    /**
     * True until the VOP sales tab has been tapped once since switching to that platform.
     */
    private boolean isVopFirst = true;

    @Override
    public void onPlatformListResult(boolean success, List<BHSRecType> recType) {
        if (success) {
            // On failure nothing is built, so both tab rows stay empty and no goods are requested.
            this.recType = recType;

            // 一级平台
            String[] titles1 = new String[this.recType.size()];
            List<Fragment> fragments1 = new ArrayList<>();
            for (int i = 0; i < this.recType.size(); i++) {
                titles1[i] = this.recType.get(i).name;
                fragments1.add(new Fragment());
            }

            MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles1, position -> fragments1.get(position));

            ViewPager viewPager = new ViewPager(BHSSearchResultActivity.this);

            viewPager.setAdapter(viewPagerAdapter);
            smartlayout.setViewPager(viewPager);
            // Selects the platform index passed to startSelf, and platform is then read from that
            // same entry.
            viewPager.setCurrentItem(position);

            // 设置平台
            if (!CollectionUtil.isEmptyOrNull(recType))
                platform = this.recType.get(position).platform;

            // 二级平台
            String[] titles2 = new String[tabSubTitles.length];
            List<Fragment> fragments2 = new ArrayList<>();
            for (int i = 0; i < tabSubTitles.length; i++) {
                titles2[i] = getString(tabSubTitles[i]);
                fragments2.add(new Fragment());
            }

            MyViewPagerAdapter viewPagerAdapter2 = new MyViewPagerAdapter(getSupportFragmentManager(), titles2, fragments2);

            viewPagerSub = new ViewPager(BHSSearchResultActivity.this);

            viewPagerSub.setAdapter(viewPagerAdapter2);
            smartlayoutSub.setViewPager(viewPagerSub);

            // With both rows in place, resetStatus can relabel the tabs and loadFirst can fetch
            // page one.
            resetStatus();
            refreshLayout.loadFirst();
        }
    }

    private void showPDDAuthorization(String msg) {
        new AlertDialogV5.Builder(this)
                .setTitle(R.string.tip)
                .setContent(R.string.dialog_authorization_content)
                .setCancelButton(R.string.cancel)
                .setConfirmButton(R.string.dialog_authorization_confirm)
                .setOnConfirmListener(v -> {
                    String code = "1002";
                    // Drops the leading four-character code 1002 and uses the rest of the message
                    // as the URI; "1002" followed by a URL yields just the URL.
                    String pddUrl = msg.substring(code.trim().length(), msg.length());
                    // Request code 18 is matched in onActivityResult, which reloads page one when
                    // the user returns.
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(pddUrl)), 18);
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onResult(boolean result, BHSGoods data, String msg) {
        // Hides the overlay first; the branches below may put the empty or error view back.
        loadService.showSuccess();
        if (result) {
            // Page one replaces the list and scrolls to the top; later pages are appended.
            if (refreshLayout.isFirst()) {
                goodsAdapter.setNewData(data.list);
                recyclerview.smoothScrollToPosition(0);
            } else {
                goodsAdapter.addData(data.list);
            }
            // The check uses the adapter's whole content, so the empty view shows only when the
            // list holds no items at all.
            if (CollectionUtil.isEmptyOrNull(goodsAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            // A failure message starting with 1002 leads to the authorization dialog instead of
            // the error view.
            if (msg.startsWith("1002")) {
                showPDDAuthorization(msg);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
        // A success with items lets paging continue, a success with no items marks the end of
        // data, and a failure finishes loading with the failed flag.
        if (result && data != null && !CollectionUtil.isEmptyOrNull(data.list)) {
            if (data.list.size() > 0) {
                refreshLayout.setEnableNoMoreData(false);
                refreshLayout.finisLoad(result, false);
            } else {
                // 更新完成
                refreshLayout.setEnableNoMoreData(true);
                refreshLayout.finisLoad(result, true);
            }
        } else if (result) {
            // 无数据
            refreshLayout.setEnableNoMoreData(true);
            refreshLayout.finisLoad(result, true);
        } else {
            refreshLayout.finisLoad(result, false);
        }
    }

}

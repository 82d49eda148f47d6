/*
 * Shows product search results for keyWord and lets the user re-sort them, filter by source
 * platform and price, and switch between list and grid views. The platform field drives the
 * request: "BIXUAN" sends getData to the presenter's searchShopList and shows SearchResultAdapter,
 * while the other platforms use getSearchGoodsList and BHSSearchResultAdapter. Tab clicks, the
 * filter popup, the IME search action and returns from other screens change the shared fields
 * (keyWord, filterEnum, sortKey, platform, lowPrice, highPrice) and usually then call
 * getData(true), which builds the request from those fields. The presenter answers through
 * onSearchResult, onResult and onPlatformListResult, which feed the adapters and set loadService
 * to error, empty or content. In select mode, tapped goods collect in listSelect and go back to
 * the caller with result code 2.
 */
package com.cynolor.app.store.ui.common.search.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.ItemDecoration.StaggeredSpaceItemDecoration;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.popup.FilterPopupWindow;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.adapter.BHSRecTypeAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.BHSSearchResultAdapter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.adapter.SearchResultAdapter;
import com.cynolor.app.store.entity.enums.FilterEnum;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.SearchGoods;
import com.cynolor.app.store.entity.rxbus.BaseBusEvent;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.SearchResultViewHolder;
import com.cynolor.app.store.ui.common.search.contract.ISearchResultContract;
import com.cynolor.app.store.ui.common.search.presenter.SearchResultPresenter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

@Route(path = "/bixuan/bx_search_result")
public class SearchResultActivity extends BaseMVPActivity<SearchResultPresenter> implements ISearchResultContract.View {

    /**
     * Bundle key under which onSelect returns listSelect as a Serializable extra.
     */
    public static final String EXTRAS_SELECT = "select";
    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Set from the "keyWord" extra on injection. The IME search action and a request-17 result
     * replace it, and every search request sends it.
     */
    @Autowired
    String keyWord;//搜索关键字
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    /**
     * Upper bound on listSelect in select mode. The cap is checked only once at least one item is
     * selected, so with maxSelect 0 the first pick still goes through.
     */
    @Autowired
    int maxSelect;
    /**
     * Holds the Goods toggled on in select mode. onSearchResult uses their goods_id values to
     * re-mark matching rows on freshly loaded pages.
     */
    List<Goods> listSelect = new ArrayList<>();//已选商品列表
    /**
     * Select-mode flag. initView clears it when the screen was opened with fromDynamic, and the
     * item handler reads it to choose between toggling a row and opening its details.
     */
    @Autowired
    boolean isSelect;
    @BindView(R.id.llEdit)
    View llEdit;
    @BindView(R.id.et_search)
    EditText etSearch;
    private SearchResultAdapter adapter;
    private BHSSearchResultAdapter bhsAdapter;
    /**
     * Current sort, whose sort and value fields go into each request. Because it starts at
     * COMPOSITE_DESC, the first tap on tab 0 does nothing.
     */
    FilterEnum filterEnum = FilterEnum.COMPOSITE_DESC;
    /**
     * Source platform, "BIXUAN" until the filter popup changes it. getData treats any other value
     * as a non-BIXUAN request, and resetAdapter attaches the matching adapter.
     */
    private String platform = "BIXUAN";
    /**
     * Extra sort name, sent only with non-BIXUAN requests. Every tab click clears it before tabs 1
     * and 2 set it.
     */
    private String sortKey;
    /**
     * When true, tapping a result returns that item to the caller instead of selecting or opening
     * it.
     */
    private boolean fromDynamic;
    /**
     * Price bounds kept as entered text, with null meaning no bound. Only the popup's submit and
     * reset change them, and only non-BIXUAN requests send them.
     */
    private String lowPrice = null;
    private String highPrice = null;
    private BHSRecTypeAdapter recTypeAdapter;
    /**
     * Built lazily by the first showFilterPop call. Whether it exists decides if tab 4 must first
     * fetch the platform list.
     */
    private FilterPopupWindow filterPopupWindow;

    public static Intent getIntent(Context context) {
        return new Intent(context, SearchResultActivity.class);
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void getIntent(Intent intent) {
        // fromDynamic has no @Autowired field, so it is read by hand. The inject call below then
        // fills keyWord, isSelect and maxSelect from the same Intent.
        fromDynamic = intent.getBooleanExtra("fromDynamic", false);
        //依赖注入，Intent中赋值数据
        ARouter.getInstance().inject(this);
        setSeachText();
    }

    private void setSeachText() {
        if (etSearch != null) {
            etSearch.setText(keyWord);
        }
    }

    boolean isFromHistory = false;
    boolean isFromCommand = false;
    /**
     * Records where the current keyword came from. The item handler passes these flags again to
     * the result-click analytics event.
     */
    public void onSearchEvent(String text, boolean isFromHistory, boolean isFromCommand) {
        this.isFromCommand = isFromCommand;
        this.isFromHistory = isFromHistory;
        BXSensorsDataSDK.Event.onSearch(text,isFromHistory,isFromCommand);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads from the first page. Load-more calls getData(false), which keeps
        // the adapter's offset and skips the loading page.
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                getData(true);
            }
            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                getData(false);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box searches for the hint text instead. The keyword is saved to history
                // before the reload, and the analytics event marks it as typed rather than coming
                // from history or a command.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        keyWord = etSearch.getHint().toString();
                    } else {
                        keyWord = text;
                    }
                    savaHistoryList(keyWord);
                    getData(true);
                    onSearchEvent(keyWord,false,false);
                    return true;
                }
                return false;
            }
        });
        // Tapping the search box closes this screen instead of editing the keyword here.
        etSearch.setOnClickListener(v -> {
            finish();
        });
        // Before the sort is applied, tabs 1 and 2 get their down arrows back and every other tab
        // icon is hidden. The tapped tab's icon is kept so changeSortType can flip it.
        mGoodsSmartlayout.setOnTabClickListener(position -> {
            ImageView imageView = null;
            for (int i = 0; i < mGoodsTitles.length; i++) {
                View tabView = mGoodsSmartlayout.getTabAt(i);
                ImageView icon = (ImageView) tabView.findViewById(R.id.custom_tab_icon);
                if (i == position) {
                    imageView = icon;
                }
                if (i == 1 || i == 2) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.mipmap.icon_down);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

            // Cleared on every tab, so requests from tabs 0 and 3 carry no sortKey.
            sortKey = null;
            switch (position) {
                case 0:
                    // Already on the composite sort, so return without reloading.
                    if (filterEnum == FilterEnum.COMPOSITE_DESC)
                        return;
                    filterEnum = FilterEnum.COMPOSITE_DESC;
                    break;
                case 1:
                    // VOP sorts tab 1 by "discount" with the order reversed: its first tap gives
                    // SALES_VOLUME_ASC, where other platforms give SALES_VOLUME_DESC.
                    if(platform.equals("VOP")){
                        sortKey = "discount";
                        changeSortType(imageView, FilterEnum.SALES_VOLUME_ASC,FilterEnum.SALES_VOLUME_DESC);
                    }else{
                        sortKey = "sales";
                        changeSortType(imageView, FilterEnum.SALES_VOLUME_DESC, FilterEnum.SALES_VOLUME_ASC);
                    }
                    break;
                case 2:
                    sortKey = "price";
                    changeSortType(imageView, FilterEnum.LAN_PRICE_DESC, FilterEnum.LAN_PRICE_AES);
                    break;
                // Only BIXUAN changes the sort here. For other platforms filterEnum stays as it
                // was, but the reload below still runs. The null icon means no arrow is drawn.
                case 3:
                    switch (platform){
                        case "BIXUAN":
                            changeSortType(null, FilterEnum.LISTING_TIME_DESC, FilterEnum.LISTING_TIME_ASC);
                            break;
                    }
                    break;
                // Opens the filter popup and returns without reloading. The first time, the
                // platform list is fetched and onPlatformListResult opens the popup. Later opens
                // pass an empty list, which showFilterPop ignores because the popup already
                // exists.
                case 4:
                    //神策统计
                    BHSSensorsData.onScreenClick();
                    if (filterPopupWindow != null) {
                        showFilterPop(mGoodsSmartlayout, new ArrayList<>());
                    }else{
                        mPresenter.getPlatformList();
                    }
                    return;
            }
            getData(true);
        });
    }

    /**
     * Flips between two directions. If filterEnum is currentType it becomes beforeType with an up
     * arrow; if it is beforeType it becomes currentType; from any other sort it starts at
     * currentType with a down arrow. Example for tab 1 off VOP: COMPOSITE_DESC becomes
     * SALES_VOLUME_DESC (down), a second tap gives SALES_VOLUME_ASC (up), a third gives
     * SALES_VOLUME_DESC again.
     */
    private void changeSortType(ImageView imageView, FilterEnum currentType, FilterEnum beforeType) {
        if (filterEnum == currentType) {
            filterEnum = beforeType;
            if(imageView!=null)
            imageView.setImageResource(R.mipmap.icon_up);
        } else if (filterEnum == beforeType) {
            filterEnum = currentType;
            if(imageView!=null)
            imageView.setImageResource(R.mipmap.icon_down);
        } else {
            filterEnum = currentType;
            if(imageView!=null)
            imageView.setImageResource(R.mipmap.icon_down);
        }
    }

    /**
     * Keeps keywords newest first. A repeated keyword moves to the front, and a new keyword
     * arriving when exactly ten are stored first drops the entry at index 9. Example: with
     * ["a","b"] stored, saving "b" gives ["b","a"]. The list is written to the cache and, as JSON,
     * through putStringBySP under the same key.
     */
    private void savaHistoryList(String keyWord) {
        ArrayList<String> list = (ArrayList) BsnlCacheSDK.getSearchHistory("tag_cachesearch_list");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.contains(keyWord)) {
            list.remove(keyWord);
        } else if (list.size() == 10) {
            list.remove(9);
        }

        list.add(0, keyWord);
        BsnlCacheSDK.put("tag_cachesearch_list", list);
        BsnlCacheSDK.putStringBySP("tag_cachesearch_list", new Gson().toJson(list));

    }

    /**
     * Performs the same icon reset as a tab click: tabs 1 and 2 show a down arrow and the rest
     * hide theirs. Exceptions, such as a missing tab view, are printed and ignored.
     */
    private void showPriceArrow() {
        try {
            for (int i = 0; i < mGoodsTitles.length; i++) {
                View tabView = mGoodsSmartlayout.getTabAt(i);
                ImageView icon = (ImageView) tabView.findViewById(R.id.custom_tab_icon);
                //价格 icon
                if (i == 1 || i == 2) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.mipmap.icon_down);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With refresh true, the active adapter's offset and data are cleared and the loading page is
     * shown before the request. With refresh false, the adapter's current offset and page size
     * fetch the next page.
     */
    private void getData(boolean refresh) {
        switch (platform) {
            case "BIXUAN":
                if (refresh) {
                    if (adapter != null) {
                        adapter.resetOffset();
                        adapter.clearData();
                    }
                    loadService.showCallback(LoadingCallback.class);
                }
                // The BIXUAN request carries the keyword and filterEnum's sort and value, but not
                // sortKey or the price bounds.
                mPresenter.searchShopList(new SearchShopRequestBody(adapter.getSize() , adapter.getOffset(), keyWord, filterEnum.sort, filterEnum.value));
                break;
            default:
                if (refresh) {
                    if (bhsAdapter != null) {
                        bhsAdapter.resetOffset();
                        bhsAdapter.clearData();
                    }
                    loadService.showCallback(LoadingCallback.class);
                }
                // All non-BIXUAN platforms share this request. It adds sortKey and the popup's
                // price bounds, which are null when unset.
                if (mPresenter != null) {
                    mPresenter.getSearchGoodsList(new BHSSearchResultRequestBody(keyWord, platform, sortKey,
                            filterEnum.sort, bhsAdapter.getOffset(), bhsAdapter.getSize(),lowPrice,highPrice));
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Select mode applies only when the screen was not opened with fromDynamic. Otherwise
        // isSelect is forced off, so item taps never toggle selection.
        if (!fromDynamic && isSelect) {
            //初始化
            layout_bottom.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            setSelectCount();
        } else {
            isSelect = false;
        }
        // Wraps the refresh layout in LoadSir. Retrying from the error page reloads the first
        // page, and the empty page uses the search-specific style.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setSearchEmpty(context, view, null);
            }
        });

        // SearchResultAdapter receives isSelect only here, at construction.
        adapter = new SearchResultAdapter(isSelect);
        bhsAdapter = new BHSSearchResultAdapter();
        // Non-BIXUAN results open the detail screen for the item's goodsId and platform. Items of
        // other types are ignored.
        bhsAdapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                if (o instanceof BHSGoods) {
                    BHSGoods goods = (BHSGoods) o;
                    BHSGoodsDetailsActivity.startSelf(SearchResultActivity.this, goods.goodsId, goods.platform);
                }
            }
        });
        // Starts as a vertical list with a divider. A null tag on iv_change stands for this state
        // in changeLayout.
        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchList.addItemDecoration(RecycleViewUtil.driver2(context));
        //点击事件
        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                //动态活动过来的，需要返回上一个活动
                if(fromDynamic) {
                    // Opened from a dynamic: the tapped item's id, picture, title and price (as a
                    // string) go back with result code 2, and the screen closes.
                    Intent intent = new Intent();
                    Goods goods = (Goods) o;
                    intent.putExtra("goods_id", goods.goods_id);
                    intent.putExtra("goods_pic", goods.pic);
                    intent.putExtra("goods_title", goods.title);
                    intent.putExtra("goods_price", "" + goods.price);
                    setResult(2, intent);
                    finish();
                }else{
                    if (o instanceof Goods) {
                        Goods goods = (Goods) o;
                        if (isSelect) {
                            // Blocks adding beyond the cap, while deselecting is always allowed.
                            // Example: with maxSelect 3 and three items selected, tapping an
                            // unselected item only shows the toast.
                            if (!goods.isSelect && listSelect.size() > 0 && listSelect.size() >= maxSelect) {
                                ToastUtils.showShort(String.format(getResources().getString(R.string.max_goods_select), maxSelect));
                                return;
                            }
                            // The flag lives on the Goods object. The visible row's checkbox is
                            // updated directly; when the row has no bound holder, only the flag
                            // changes.
                            goods.isSelect = !goods.isSelect;
                            SearchResultViewHolder holder = (SearchResultViewHolder) searchList.findViewHolderForAdapterPosition(position);
                            if (holder != null) {
                                holder.checkbox.setChecked(goods.isSelect);
                            }
                            if (!goods.isSelect) {
                                // Removal matches by goods_id rather than by object, because after
                                // a reload the row is a new Goods instance that onSearchResult
                                // marked from listSelect. Only the last matching entry is removed.
                                for (int i = listSelect.size() - 1; i >= 0; i--) {
                                    if (goods.goods_id.equals(listSelect.get(i).goods_id)) {
                                        listSelect.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                listSelect.add(goods);
                            }
                            setSelectCount();
                        } else {
                            // Outside select mode, a tap opens the detail screen and logs the
                            // click with its position and the keyword's origin flags.
                            goods.goGoodsDetailsActivity(SearchResultActivity.this, "search", "搜索结果", "搜索");
                            BXSensorsDataSDK.Event.onSearchResult(keyWord,goods.goods_id,goods.getTitle(),isFromHistory,isFromCommand,position);
                        }
                    }
                }
            }
        });
        // Attaches the adapter for the starting platform, BIXUAN.
        resetAdapter();
        // The ViewPager is never added to the layout. It and one blank Fragment per title exist
        // only so the tab layout builds one tab per entry of mGoodsTitles, in order.
        String[] titles = new String[mGoodsTitles.length];
        for (int i = 0; i < mGoodsTitles.length; i++) {
            titles[i] = getString(mGoodsTitles[i]);
            mGoodsfragmentList.add(new Fragment());
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles,
                position -> mGoodsfragmentList.get(position));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(myViewPagerAdapter);
        mGoodsSmartlayout.setViewPager(viewPager);
        // Sets the initial arrows, then loads the first page.
        showPriceArrow();
        getData(true);
    }

    @OnClick(R.id.iv_back)
    void backActivity() {
        finish();
    }

    /**
     * On failure, only the error page is shown and the adapter is untouched. On success, results
     * whose goods_id is in listSelect are marked selected before reaching the adapter, so earlier
     * picks stay checked across pages and re-sorts. If the adapter ends up empty, the empty page
     * is shown.
     */
    @Override
    public void onSearchResult(boolean success, SearchGoods searchGoods, String failureReason) {
        if (!success) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            if (isSelect && listSelect != null && !listSelect.isEmpty()) {
                for (Goods goodsSelect : listSelect) {
                    for (Goods goods : searchGoods.records) {
                        if (goodsSelect.goods_id.equals(goods.goods_id)) {
                            goods.isSelect = true;
                        }
                    }
                }
            }
            adapter.onGetDataComplete(success, searchGoods.records, refreshLayout);
            if (adapter.getItemCount() == 0)//没有数据显示空页面
                loadService.showCallback(EmptyCallback.class);
            else
                loadService.showSuccess();
        }
    }


    @OnClick(R.id.ll_clear)
    void clearSearch() {
        // Posts SEARCH_CLEAN with the value true on RxBus, then closes this screen.
        RxBus.getDefault().post(new BaseBusEvent(IType.BaseBusEvent.SEARCH_CLEAN, true));
        backActivity();
    }


    private List<Fragment> mGoodsfragmentList = new ArrayList<>();
    /**
     * Tab positions 0 to 4 follow this array and match the cases of the tab-click switch. Only
     * positions 1 and 2 show arrows.
     */
    int[] mGoodsTitles = {R.string.synthesize, R.string.sales_volume, R.string.price, R.string.update, R.string.tab_filter};

    @BindView(R.id.smartLayout)
    SmartTabLayout mGoodsSmartlayout;

    @OnClick(R.id.iv_change)
    void changeLayout() {
        // Removes the current divider or spacing before the one for the new layout is added.
        // Failures are printed and ignored.
        try {
            for (int i = 0; i < searchList.getItemDecorationCount(); i++) {
                searchList.removeItemDecorationAt(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A null or true tag means the list is showing. In that case the list becomes a two-column
        // grid with 6-by-6 spacing and the tag is set to false; otherwise it returns to the linear
        // list with its divider and the tag is set to true. Both adapters get the mode, so a later
        // platform change keeps it.
        if (iv_change.getTag() == null || (Boolean) iv_change.getTag()) {
            iv_change.setImageResource(R.mipmap.ic_change);
            searchList.setLayoutManager(RecycleViewUtil.getGrid2(context, 2));
            adapter.setV(true);
            bhsAdapter.setV(true);
            iv_change.setTag(false);
            searchList.addItemDecoration(new StaggeredSpaceItemDecoration(6, 6));
        } else {
            adapter.setV(false);
            bhsAdapter.setV(false);
            searchList.setLayoutManager(RecycleViewUtil.getLinear(context));
            iv_change.setImageResource(R.mipmap.ic_change_list);
            iv_change.setTag(true);
            searchList.addItemDecoration(RecycleViewUtil.driver2(context));
        }
        // Re-attaching the adapter redraws the rows in the new mode and replays the item
        // animation.
        resetAdapter();
    }

    /**
     * Only BIXUAN, ALI, PDD, JD and VOP attach an adapter; any other platform value leaves the
     * current one in place. The layout animation is reapplied on every call.
     */
    private void resetAdapter() {
        switch (platform) {
            case "BIXUAN":
                searchList.setAdapter(adapter);
                break;
            case "ALI":
                searchList.setAdapter(bhsAdapter);
                break;
            case "PDD":
                searchList.setAdapter(bhsAdapter);
                break;
            case "JD":
                searchList.setAdapter(bhsAdapter);
                break;
            case "VOP":
                searchList.setAdapter(bhsAdapter);
                break;
            default:
                break;
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_item);
        searchList.setLayoutAnimation(controller);
    }

    /**
     * The content page is restored and the data passed on first, with an empty list when bhsGoods
     * is null. A tag starting with "1002" goes to showPDDAuthorization, and the error and empty
     * checks are skipped. The tag must not be null.
     */
    @Override
    public void onResult(boolean success, BHSGoods bhsGoods, String tag) {
        loadService.showSuccess();
        bhsAdapter.onGetDataComplete(success, bhsGoods != null ? bhsGoods.list : new ArrayList(), refreshLayout);
        if (tag.startsWith("1002")) {
            //拼多多授权
            showPDDAuthorization(tag);
            return;
        }
        if (!success) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (bhsAdapter.getItemCount() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * A failed fetch leaves the popup unbuilt, so the next tap on tab 4 fetches the list again.
     */
    @Override
    public void onPlatformListResult(boolean success, List<BHSRecType> list) {
        if (success) {
            showFilterPop(mGoodsSmartlayout, list);
        }
    }

    /**
     * The popup and its listeners are built once; later calls only show it and ignore list. The
     * list given on that first call must accept an add at index 0, because a preselected BIXUAN
     * entry is put in front.
     */
    private void showFilterPop(View view, List<BHSRecType> list) {
        if (filterPopupWindow == null) {
            filterPopupWindow = (FilterPopupWindow) new XPopup.Builder(this)
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .asCustom(new FilterPopupWindow(this));
            View v_price = filterPopupWindow.getPopupContentView().findViewById(R.id.layout_price);
            EditText et_min_price = (EditText) filterPopupWindow.getPopupContentView().findViewById(R.id.et_min_price);
            EditText et_max_price = (EditText) filterPopupWindow.getPopupContentView().findViewById(R.id.et_max_price);
            RecyclerView rec_type = (RecyclerView) filterPopupWindow.getPopupContentView().findViewById(R.id.rec_type);
            recTypeAdapter = new BHSRecTypeAdapter();
            // Platform types are shown four per row.
            int column = 4;
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, column);
            rec_type.setLayoutManager(mLayoutManager);
            rec_type.setAdapter(recTypeAdapter);
            // tv_type is tab 3's label, recoloured to show whether that tab can be used.
            TextView tv_type = (TextView) mGoodsSmartlayout.getTabAt(3).findViewById(R.id.custom_text);
            recTypeAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                recTypeAdapter.setSelect(position);
                // Choosing a platform stores it and attaches its adapter; nothing reloads until
                // submit or reset.
                platform = ((BHSRecType)adapter1.getData().get(position)).platform;
                resetAdapter();
                ((TextView) mGoodsSmartlayout.getTabAt(1).findViewById(R.id.custom_text)).setText("销量");
                // Tab 1 is relabelled per platform: VOP shows its discount label there, the others
                // the sales label. BIXUAN hides the price fields and re-enables tab 3; every other
                // platform shows the price fields and disables tab 3.
                if (platform.equals("BIXUAN")) {
                    KeyboardUtil.hideKeyboard(view1);
                    tv_type.setTextColor(getResources().getColor(R.color.tab_text_filter));
                    mGoodsSmartlayout.getTabAt(3).setClickable(true);
                    v_price.setVisibility(View.GONE);
                }else if(platform.equals("VOP")){
                    ((TextView) mGoodsSmartlayout.getTabAt(1).findViewById(R.id.custom_text)).setText("折扣");
                    tv_type.setTextColor(getResources().getColor(R.color.color_text_search));
                    mGoodsSmartlayout.getTabAt(3).setClickable(false);
                    v_price.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setTextColor(getResources().getColor(R.color.color_text_search));
                    mGoodsSmartlayout.getTabAt(3).setClickable(false);
                    v_price.setVisibility(View.VISIBLE);
                }
            });
            // Reset returns to BIXUAN with the first entry selected, restores tab 3 and tab 1's
            // label, clears both price bounds and clicks tab 0 to restore the composite sort
            // before reloading. The analytics event therefore always reports BIXUAN.
            filterPopupWindow.findViewById(R.id.btn_reset).setOnClickListener(view12 -> {
                platform = "BIXUAN";
                resetAdapter();
                recTypeAdapter.setSelect(0);
                tv_type.setTextColor(getResources().getColor(R.color.tab_text_filter));
                mGoodsSmartlayout.getTabAt(3).setClickable(true);
                ((TextView) mGoodsSmartlayout.getTabAt(1).findViewById(R.id.custom_text)).setText("销量");
                v_price.setVisibility(View.GONE);
                mGoodsSmartlayout.getTabAt(0).performClick();
                et_min_price.setText("");
                et_max_price.setText("");
                lowPrice = null;
                highPrice = null;
                getData(true);
                filterPopupWindow.dismiss();
                //神策统计
                BHSSensorsData.onGoodsSourceClick(platform, "重置");
            });
            // The range is checked only when both fields are filled. If max is below min (for
            // example min "50" and max "20") or Float cannot parse the text, a toast appears and
            // the popup stays open. A single filled field is stored unparsed, and blank fields
            // become null bounds.
            filterPopupWindow.findViewById(R.id.btn_submit).setOnClickListener(view13 -> {
                resetAdapter();
                String minprice = et_min_price.getText().toString().trim();
                String maxprice = et_max_price.getText().toString().trim();
                if(!TextUtils.isEmpty(minprice)&&!TextUtils.isEmpty(maxprice)){
                    try {
                        if(Float.valueOf(maxprice)< Float.valueOf(minprice)){
                            ToastUtils.showShort(getString(R.string.str_price_tip));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(getString(R.string.str_price_tip));
                        return;
                    }
                }
                lowPrice = TextUtils.isEmpty(minprice)?null:minprice;
                highPrice = TextUtils.isEmpty(maxprice)?null:maxprice;
                getData(true);
                filterPopupWindow.dismiss();
                //神策统计
                BHSSensorsData.onGoodsSourceClick(platform, "确认");
            });
            // The list's first entry is BIXUAN, preselected, which is why reset selects index 0.
            BHSRecType type = new BHSRecType();
            type.name = "碧选";
            type.isSelect = true;
            type.platform = "BIXUAN";
            list.add(0,type);
            recTypeAdapter.setNewData(list);
        }
        filterPopupWindow.show();
    }

    /**
     * On confirm, the tag without its four-character "1002" prefix is opened as a URL with request
     * code 18.
     */
    private void showPDDAuthorization(String tag) {
        new AlertDialogV5.Builder(this)
                .setTitle(R.string.tip)
                .setContent(R.string.dialog_authorization_content)
                .setCancelButton(R.string.cancel)
                .setConfirmButton(R.string.dialog_authorization_confirm)
                .setOnConfirmListener(view -> {
                    String pddUrlAuthCode = "1002";
                    String url = tag.substring(pddUrlAuthCode.trim().length(), tag.length());
                    startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(url)), 18);
                }).show();
    }

    /**
     * Returns listSelect to the caller under EXTRAS_SELECT with result code 2, the same code the
     * fromDynamic item tap uses.
     */
    @OnClick(R.id.tv_select)
    public void onSelect() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRAS_SELECT, (Serializable) listSelect);
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 17 brings a new keyword plus select-mode settings, which default to false and 0
        // when absent. The flags update even when the keyword is empty, but only a non-empty
        // keyword triggers a reload.
        if (data != null && requestCode == 17 && resultCode == RESULT_OK) {
            String search_key = data.getStringExtra("BSNL_search_key");
            isSelect = data.getBooleanExtra("BSNL_select_key", false);
            maxSelect = data.getIntExtra("BSNL_select_max", 0);
            if (!TextUtils.isEmpty(search_key)) {
                keyWord = search_key;
                setSeachText();
                // Already on the composite sort: reload directly. Otherwise clicking tab 0 switches
                // to the composite sort, which reloads.
                if (filterEnum == FilterEnum.COMPOSITE_DESC) {
                    getData(true);
                } else {
                    mGoodsSmartlayout.getTabAt(0).performClick();
                }
            }
        } else if (requestCode == 18) {
            getData(true);
        }
    }

    /**
     * Updates the selected count and enables the confirm button only while at least one item is
     * picked.
     */
    private void setSelectCount() {
        if (listSelect != null) {
            tv_select_count.setText(String.format(getResources().getString(R.string.chosen_goods_count), listSelect.size()));
            tv_select.setEnabled(listSelect.size() > 0);
        }
    }

}

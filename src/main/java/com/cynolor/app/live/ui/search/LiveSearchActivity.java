/*
 * Runs a live-content search screen that switches between a history mode, which shows cached past
 * terms as single-select tags, and a results mode, which shows a three-tab pager of fragments. The
 * isSearchHistoryModel flag records the current mode. setHistoryModel and setSearchResultModel
 * switch which views are visible, and the back, clear and cancel actions all return to history. A
 * search can start from the keyboard action, a tag tap or the button; it posts a LiveSearchBus
 * event on RxBus and moves the term to the front of the cached history. Typed text is mirrored
 * into the static LiveSearchBus.searchName, incoming LiveSearchTabBus events change the visible
 * tab, and onDestroy calls LiveSearchBus.destroy.
 */
package com.cynolor.app.live.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.adapter.TagAdapter;
import com.cynolor.app.live.bus.LiveSearchBus;
import com.cynolor.app.live.bus.LiveSearchTabBus;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends BaseMVPActivity {
    /**
     * Tab titles in pager order. Their count and order must match the three fragments added in
     * setSearchResultModel, because both are handed to the same adapter. Index 0 is the tab that
     * search() selects.
     */
    public static String[] TAB_TITLES = new String[]{"全部", "主播", "直播"};

    @BindView(R.id.et_search)
    EditText et_search;//搜索词
    @BindView(R.id.iv_clear)
    ImageView iv_clear;//清空按钮
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索按钮
    @BindView(R.id.layout_history)
    View layout_history;//搜索历史区域

    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.flHistory) FlowTagLayout flHistory;//搜索历史标签

    private TagAdapter<String> historyAdapter;//搜索历史标签适配
    /**
     * Guards fragment and adapter creation so the pager is built only once. Later switches back to
     * results mode reuse the same fragments.
     */
    private boolean initViewPage; //是否初始化过fragment
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts true, so initData opens the screen in history mode.
     */
    private boolean isSearchHistoryModel = true;//是否搜索历史记录模式

    public static void start(Context context) {
        Intent starter = new Intent(context, LiveSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_live_search;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FF1B1B1B"), 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen's logic lives in the activity itself.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("搜索");
        // btn_right_1, btn_back and tv_title come from the base activity; these lines add 5dp of
        // inner padding and apply white styling for the dark bar.
        btn_right_1.setPadding(btn_right_1.getPaddingLeft(), btn_right_1.getPaddingTop(), btn_right_1.getPaddingRight() + DensityUtil.dp2px(5), btn_right_1.getPaddingBottom());
        btn_back.setImageResource(com.cynolor.app.base.R.mipmap.icon_back_white);
        btn_back.setPadding(btn_back.getPaddingLeft() + DensityUtil.dp2px(5), btn_back.getPaddingTop(), btn_back.getPaddingRight(), btn_back.getPaddingBottom());
        tv_title.setTextColor(getResources().getColor(com.cynolor.app.base.R.color.white));
        // Routes the back arrow through onBackPressed, so in results mode it returns to history
        // instead of closing the screen.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        historyAdapter = new TagAdapter<>(this);
        // Single-check mode means the select listener normally receives one position.
        flHistory.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the IME search action; every other action is left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(false);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the clearing done by setHistoryModel. That
                // clearing sets searchName to empty and hides the clear icon.
                LiveSearchBus.searchName = editable.toString();
                if (editable.toString().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        flHistory.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Uses the first non-empty tag and returns. setText fires the text watcher before
                // search(false) reads the field, so searchName already holds the tag.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int position : selectedList) {
                        String item = (String) parent.getAdapter().getItem(position);
                        if (!TextUtils.isEmpty(item)) {
                            et_search.setText(item);
                            search(false);
                            return;
                        }
                    }
                }
            }
        });
        // Kept in the base class's disposables. Events let other components switch the visible
        // tab; null events are ignored.
        disposables.add(RxBus.getDefault().toObservable(LiveSearchTabBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveSearchTabBus>() {
            @Override
            public void accept(LiveSearchTabBus searchTabBus) throws Exception {
                if (searchTabBus == null) return;
                // ViewPager clamps positions outside 0 to 2 to the nearest valid page.
                viewPager.setCurrentItem(searchTabBus.tabPosition);
            }
        }));
    }

    @Override
    protected void initData() {
        if (isSearchHistoryModel) {
            setHistoryModel();
        } else {
            setSearchResultModel();
        }
    }

    /**
     * 搜索结果模式
     */
    public void setSearchResultModel() {
        // Does nothing if results mode is already showing, so repeated searches do not rebuild the
        // UI. The "取消" label set here is what search() later checks to decide whether to cancel.
        if (!isSearchHistoryModel) return;
        tv_search.setText("取消");
        isSearchHistoryModel = false;
        layout_history.setVisibility(View.GONE);
        flHistory.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        if (!initViewPage) {
            initViewPage = true;
            // Each fragment receives firstSeat from the base activity.
            fragments.add(LiveSearchAllFragment.newInstance(firstSeat));
            fragments.add(LiveSearchAnchorFragment.newInstance(firstSeat));
            fragments.add(LiveSearchLiveFragment.newInstance(firstSeat));
            MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), TAB_TITLES, fragments);
            viewPager.setAdapter(adapter);
            // An offscreen limit of 2 keeps all three pages alive, so swiping between them never
            // recreates one.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            mTabLayout.setViewPager(viewPager);
        }
    }

    /**
     * 搜索历史记录模式
     */
    public void setHistoryModel() {
        // Unlike setSearchResultModel, this has no mode check. It always resets the text and
        // rereads the cache, so a newly saved term appears.
        tv_search.setText("搜索");
        et_search.setText("");
        isSearchHistoryModel = true;
        layout_history.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // 设置搜索历史记录
        ArrayList<String> searchHistory = (ArrayList<String>) BsnlCacheSDK.getSearchHistory("tag_cachesearch_list_live");
        // With no history, the whole history area is hidden. flHistory then keeps whatever
        // visibility it had before.
        if (!CollectionUtil.isEmptyOrNull(searchHistory)) {
            historyAdapter.clearAndAddAll(searchHistory);
            flHistory.setVisibility(View.VISIBLE);
        } else {
            layout_history.setVisibility(View.GONE);
        }
    }

    /**
     * Passes true so that the same button can also cancel results mode.
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        search(true);
    }

    private void search(boolean clickSearch) {
        // The button reads "取消" only in results mode, where tapping it cancels back to history.
        // Keyboard and tag searches pass false and search any term that is not empty.
        if (clickSearch && tv_search.getText().toString().equals("取消")) {
            setHistoryModel();
            return;
        }
        // An empty term is ignored and leaves the mode unchanged.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            return;
        }
        // Selects the first tab before showing results, so every new search opens on the
        // all-results tab.
        viewPager.setCurrentItem(0);
        setSearchResultModel();
        String etSearchvalue = et_search.getText().toString();
        RxBus.getDefault().post(new LiveSearchBus(et_search.getText().toString()));
        CommonUtils.hideKeyboard(et_search);
        // The history is a most-recent-first list. An existing term moves to the front and the
        // size stays the same. A new term arriving when there are exactly 10 entries drops index
        // 9, the oldest: [j..a] plus "k" becomes [k, j..b], still 10 entries.
        ArrayList<String> searchHistory = (ArrayList<String>) BsnlCacheSDK.getSearchHistory("tag_cachesearch_list_live");
        if (searchHistory == null) searchHistory = new ArrayList<>();
        if (searchHistory.contains(etSearchvalue)) {
            searchHistory.remove(etSearchvalue);
        } else {
            if (searchHistory.size() == 10) {
                searchHistory.remove(9);
            }
        }
        searchHistory.add(0, etSearchvalue);
        // Saved as a Gson JSON array under the same key that is read above and in setHistoryModel.
        BsnlCacheSDK.putStringBySP("tag_cachesearch_list_live", new Gson().toJson(searchHistory));
    }

    @Override
    public void onBackPressed() {
        // Only history mode closes the activity; from results mode, back first returns to history.
        if (isSearchHistoryModel) {
            super.onBackPressed();
        } else {
            setHistoryModel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveSearchBus.destroy();
    }

    //清除搜索历史
    @OnClick(R.id.iv_delete)
    void deleteHistorySearch() {
        // Clears the tags, hides the area, and removes the cached key, so the next setHistoryModel
        // finds nothing.
        historyAdapter.clearAllData();
        layout_history.setVisibility(View.GONE);
        BsnlCacheSDK.removeBySP("tag_cachesearch_list_live");
    }

    @OnClick(R.id.iv_clear)
    void onClickClear() {
        // The clear icon also returns to history mode, which empties the field through
        // setHistoryModel.
        setHistoryModel();
    }
}

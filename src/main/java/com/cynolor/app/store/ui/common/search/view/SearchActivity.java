/*
 * Runs the search entry screen. It shows cached history and server-recommended terms in two grids,
 * turns typing into delayed suggestion requests to the presenter, and turns a chosen term into a
 * result for the caller or a launch of the result route. Every search path (typed, history,
 * recommendation, suggestion) sets the shared keyWord field, moves the term to the front of the
 * cached history and then calls getData, which reads keyWord, isSelect and maxSelect. The
 * presenter answers through onRecommendList and onSuggestList. In selection mode, a goods list
 * that comes back with result code 2 is passed on to this screen's caller.
 */
package com.cynolor.app.store.ui.common.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.SearchAdapter;
import com.cynolor.app.store.adapter.SearchSuggestAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.rxbus.BaseBusEvent;
import com.cynolor.app.store.ui.common.search.contract.ISearchContract;
import com.cynolor.app.store.ui.common.search.presenter.SearchPresenter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
@Route(path = "/bixuan/bx_search")
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements ISearchContract.View, TextWatcher {
    /**
     * These view fields are assigned by SearchActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.ll_edit)
    View llEdit;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.iv_clear)
    ImageView iv_clear;
    @BindView(R2.id.fl_history)
    RecyclerView flHistory;
    @BindView(R2.id.fl_recommend)
    RecyclerView flRecommend;
    @BindView(R2.id.recyclerview)
    RecyclerView searchList;
    @BindView(R2.id.ns_search)
    NestedScrollView searchLayout;
    @BindView(R2.id.ll_history)
    LinearLayout historyLayout;
    /**
     * Feeds the suggestion list from onSuggestList; the history and recommendation grids each use
     * their own SearchAdapter.
     */
    private SearchSuggestAdapter adapter;
    private SearchAdapter historyAdapter;
    private SearchAdapter recommendAdapter;

    /**
     * Opens this screen in selection mode with request code 1; the picked goods come back under
     * "select" with result code 2, as onActivityResult below forwards them.
     */
    public static void startSelect(FragmentActivity ctx, int maxSelect) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.putExtra("BSNL_select_key", true);
        intent.putExtra("BSNL_select_max", maxSelect);
        ctx.startActivityForResult(intent, 1);
    }

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, SearchActivity.class);
    }

    /**
     * Milliseconds before a suggestion request fires. It starts at 500, afterTextChanged sets it
     * to 300 after each scheduling, and initData sets it to 100 when a previous query is
     * prefilled.
     */
    private int DELAY_TO_SUGGEST = 500;
    private boolean fromDynamic;
    /**
     * The current term, shared by every search path, the suggestion handler and onSuggestList; it
     * is overwritten on each text change.
     */
    private String keyWord;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    // from_result_key保存搜索结果返回的key。
    @Autowired
    String from_result_key;

    /**
     * Reloads history from the cache only on a resume that follows onPause, because initView
     * already loaded it on creation; an empty or missing cache leaves the shown list as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (historyAdapter != null && hasPause) {
            ArrayList<String> listSearch = (ArrayList<String>) BsnlCacheSDK
                    .getSearchHistory("tag_cachesearch_list");
            if (!CollectionUtil.isEmptyOrNull(listSearch)) {
                historyAdapter.setNewData(listSearch);
            }
            hasPause = false;
        }
    }

    /**
     * Set by onPause, cleared by onResume after the reload.
     */
    boolean hasPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        hasPause = true;
    }

    /**
     * 是否是直接搜索跳转详情列表
     */
    @Autowired
    boolean is_search_key = false;
    /**
     * Selection-mode flag and limit from the launching intent, passed unchanged to the result
     * screen or back to the caller.
     */
    private boolean isSelect;
    private int maxSelect;

    /**
     * 读取跳转参数
     */
    @Override
    protected void getIntent(Intent intent) {
        // Fills is_search_key and from_result_key from the extras; etSearch must already be bound
        // before setHint below.
        ARouter.getInstance().inject(this);
        fromDynamic = intent.getBooleanExtra("fromDynamic", false);
        keyWord = intent.getStringExtra("BSNL_search_key");
        isSelect = intent.getBooleanExtra("BSNL_select_key", false);
        // maxSelect is 0 when the extra is absent.
        maxSelect = intent.getIntExtra("BSNL_select_max", 0);
        // The passed keyword becomes the hint. Submitting an empty box searches for the hint text
        // instead, or nothing when there is no hint.
        etSearch.setHint(keyWord);
    }

    /**
     * 搜索事件
     */
    boolean isFromHistory = false;
    /**
     * Source flags of the last search; typed searches pass false for both.
     */
    boolean isFromCommand = false;

    /**
     * Stores both flags and reports the term together with them through
     * BXSensorsDataSDK.Event.onSearch.
     */
    public void onSearchEvent(String queryKey, boolean fromHistory, boolean fromCommand) {
        this.isFromCommand = fromCommand;
        this.isFromHistory = fromHistory;
        BXSensorsDataSDK.Event.onSearch(queryKey, this.isFromHistory, this.isFromCommand);
    }

    @Override
    protected void initListener() {
        // 收到事件后清空搜索框
        disposables.add(RxBus.getDefault().toObservable(BaseBusEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBusEvent>() {
                    @Override
                    public void accept(BaseBusEvent baseBusEvent) throws Exception {
                        // Only SEARCH_CLEAN events whose data is true clear the box; clearing also
                        // runs afterTextChanged, which hides the suggestions.
                        if (baseBusEvent != null && baseBusEvent.type == IType.BaseBusEvent.SEARCH_CLEAN) {
                            if ((Boolean) baseBusEvent.data) {
                                etSearch.setText("");
                            }
                        }
                    }
                }));

        // 历史记录的点击
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is the term itself; saving it first moves it to the front of history before
            // the search runs.
            keyWord = ((SearchAdapter) adapter).getItem(position);
            savaHistoryList(keyWord);
            searchKey(keyWord, TYPE_HISTORY);
            // 搜索事件
            onSearchEvent(keyWord, true, false);
        });
        // 推荐搜索词条
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            keyWord = ((SearchAdapter) adapter).getItem(position);
            savaHistoryList(keyWord);
            searchKey(keyWord, TYPE_COMMEND);
            onSearchEvent(keyWord, false, true);
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = SearchActivity.this.etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        CharSequence hint = etSearch.getHint();
                        if (TextUtils.isEmpty(hint)) {
                            // The box is empty and there is no hint, so the action is consumed and
                            // nothing is searched.
                            return true;
                        }
                        keyWord = hint.toString();
                    } else {
                        keyWord = keyword;
                    }
                    savaHistoryList(keyWord);
                    searchKey(keyWord, TYPE_INPUT);
                    // 搜索事件
                    onSearchEvent(keyWord, false, false);
                    return true;
                }
                return false;
            }
        });
        // Every edit goes through afterTextChanged, which schedules the suggestion requests.
        etSearch.addTextChangedListener(this);
    }

    /**
     * 返回搜索关键字或跳转搜索结果页
     */
    private void getData() {

        // Reuses the intent that started this screen, overwrites its three extras and returns it
        // with RESULT_OK. For example, if the screen was opened with is_search_key true and the
        // user searches "shoes", the caller gets BSNL_search_key "shoes".
        if (is_search_key) {// 直接搜索跳转出来的返回
            Intent intent = getIntent();
            intent.putExtra("BSNL_search_key", keyWord);
            intent.putExtra("BSNL_select_key", isSelect);
            intent.putExtra("BSNL_select_max", maxSelect);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            // Otherwise hands the term and the selection settings to
            // ArouterUtils.isVaildUrlWithCode for the result route, with request code 1.
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", keyWord);
            bundle.putBoolean("isSelect", isSelect);
            bundle.putInt("maxSelect", maxSelect);
            ArouterUtils.isVaildUrlWithCode(this, "/bixuan/bx_search_result", bundle, 1);
        }
    }

    /**
     * Source tags passed to searchKey.
     */
    private static final String TYPE_HISTORY = "type_history";
    private static final String TYPE_COMMEND = "type_commend";
    private static final String TYPE_INPUT = "type_input";

    /**
     * Moves an existing term to the front, or inserts a new one there after dropping the last
     * entry when exactly ten are stored. For example, [a,b,c] with b gives [b,a,c], and ten
     * entries k0..k9 with a new x give [x,k0..k8].
     */
    private void savaHistoryList(String keyWord) {
        ArrayList<String> listSearchHistory = (ArrayList<String>) BsnlCacheSDK
                .getSearchHistory("tag_cachesearch_list");
        if (listSearchHistory == null) {
            listSearchHistory = new ArrayList<>();
        }
        if (listSearchHistory.contains(keyWord)) {
            // 包含，直接干掉
            listSearchHistory.remove(keyWord);
        } else {
            // 都不包含，如果有10个只取9个
            if (listSearchHistory.size() == 10) {
                listSearchHistory.remove(9);
            }
        }
        listSearchHistory.add(0, keyWord);

        // Stores the list twice under the same key: in BsnlCacheSDK's cache and as JSON in shared
        // preferences.
        BsnlCacheSDK.put("tag_cachesearch_list", listSearchHistory);
        BsnlCacheSDK.putStringBySP(
                "tag_cachesearch_list",
                new Gson().toJson(listSearchHistory));
        historyAdapter.setNewData(listSearchHistory);
        // Shows the history section again if it was hidden because history was empty or deleted.
        if (historyLayout.getVisibility() == View.GONE) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param keyWord          搜索关键字
     * @param type             输入 type_input  历史  type_history
     *                         推荐  type_commend
     */
    private void searchKey(String keyWord, String type) {
        // Closes the keyboard and drops focus before getData leaves or replaces this screen.
        CommonUtils.hideKeyboard(etSearch);
        etSearch.clearFocus();
        getData();
    }

    @Override
    protected void initData() {
        // The recommendations arrive later in onRecommendList.
        mPresenter.getRecommendList();
        // Shows the keyboard after 300 ms; any exception from showKeyboard is ignored.
        new Handler().postDelayed(() -> {
            try {
                CommonUtils.showKeyboard(etSearch);
            } catch (Exception e) {
            }
        }, 300);

        // 是否是从搜索跳转过来
        if (!is_search_key || TextUtils.isEmpty(from_result_key)) return;
        etSearch.setText(from_result_key);// 输入关键词
        etSearch.setSelection(from_result_key.length());
        // The next suggestion request fires after 100 ms instead of 500; afterTextChanged puts it
        // back to 300.
        DELAY_TO_SUGGEST = 100;
    }

    @Override
    protected void initView() {
        super.initView();
        historyAdapter = new SearchAdapter();
        // Both grids use three columns.
        flHistory.setLayoutManager(new GridLayoutManager(this, 3));
        flHistory.setAdapter(historyAdapter);

        recommendAdapter = new SearchAdapter();
        flRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        flRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setType(1);

        ArrayList<String> listSearch = (ArrayList<String>) BsnlCacheSDK
                .getSearchHistory("tag_cachesearch_list");
        // An empty or missing history hides the whole history section.
        if (!CollectionUtil.isEmptyOrNull(listSearch)) {
            historyAdapter.setNewData(listSearch);
        } else {
            historyLayout.setVisibility(View.GONE);
        }

        adapter = new SearchSuggestAdapter();
        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchList.setItemAnimator(new DefaultItemAnimator());
        searchList.addItemDecoration(RecycleViewUtil.driver(context));
        searchList.setAdapter(adapter);
        // Same save-then-getData flow as the other paths, but it keeps focus and sends no
        // onSearchEvent.
        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                keyWord = data;
                savaHistoryList(keyWord);
                CommonUtils.hideKeyboard(etSearch);
                getData();
            }
        });
    }

    @OnClick(R2.id.tv_cancel)
    void cancelSearch() {
        // Closes the screen and hides the keyboard attached to etSearch.
        finish();
        CommonUtils.hideKeyboard(etSearch);
    }

    @OnClick(R2.id.iv_delete)
    void deleteHistorySearch() {
        // Clears the adapter's list in place, hides the section and removes the preferences copy
        // of the history.
        historyAdapter.getData().clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
        BsnlCacheSDK.removeBySP("tag_cachesearch_list");
    }

    @OnClick(R2.id.iv_clear)
    void clearSearch() {
        // Clearing the text runs afterTextChanged, which hides the suggestions and the clear
        // button; the keyboard is then reopened for new input.
        etSearch.setText("");
        CommonUtils.showKeyboard(etSearch);
    }

    @Override
    public void onRecommendList(boolean success, SearchRecommend response, String msg) {
        // A failure or an empty response leaves the recommendation grid as it was.
        if (!success) {
            return;
        }
        if (response != null && !CollectionUtil.isEmptyOrNull(response.getSearch_key())) {
            recommendAdapter.setNewData(response.getSearch_key());
        }
    }

    @Override
    public void onSearchResult(boolean success, List<Goods> data, String msg) {

    }

    @Override
    public void onSuggestList(boolean success, List<String> data, String msg) {
        // On success the current keyWord goes to the adapter with the data and the list is shown;
        // on failure the list is cleared and hidden.
        if (success) {
            adapter.updateSource(keyWord, data);
            searchList.setVisibility(View.VISIBLE);
        } else {
            adapter.clearData();
            searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The term is trimmed, so whitespace-only input counts as empty.
        keyWord = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {// 关键词为空，清空界面，返回
            // Cancels a pending request so an emptied box gets no late suggestions.
            handler.removeMessages(DO_SUGGEST);
            searchList.setVisibility(View.GONE);
            iv_clear.setVisibility(View.INVISIBLE);
            return;
        }

        iv_clear.setVisibility(View.VISIBLE);
        // Restarts the wait: typing "a" then "b" within the delay drops the request for "a", so
        // only a pause in typing reaches the presenter.
        if (handler.hasMessages(DO_SUGGEST)) {// 删除原来的请求
            handler.removeMessages(DO_SUGGEST);
        }
        handler.sendEmptyMessageDelayed(DO_SUGGEST, DELAY_TO_SUGGEST);
        // 之后的联想请求延迟300毫秒
        DELAY_TO_SUGGEST = 300;
    }

    /**
     * Message code for a pending suggestion request.
     */
    private static final int DO_SUGGEST = 1;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so requests run on
     * that thread.
     */
    private MyHandler handler = new MyHandler();

    /**
     * Sends the suggestion request when a DO_SUGGEST message is dispatched, using keyWord as it is
     * then, not as it was when the message was scheduled.
     */
    public class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == DO_SUGGEST) {
                mPresenter.getSuggestList(keyWord);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a selection-mode result with request code 1 and result code 2 is forwarded: the
        // "select" list goes into a new intent, which is returned with code 2, and the screen
        // finishes. A null list leaves the screen open and does not reach super.
        if (isSelect && requestCode == 1 && resultCode == 2) {
            List<Goods> mList = (List<Goods>) data.getSerializableExtra("select");
            if (mList != null) {
                //通知前面界面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("select", (Serializable) mList);
                intent.putExtras(bundle);
                // 设置返回码和返回携带的数据
                setResult(2, intent);
                finish();
            }
        } else {
            // All other results go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}

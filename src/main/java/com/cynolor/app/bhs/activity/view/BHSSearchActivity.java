/*
 * Search screen that takes a keyword from typing, a history tag or a hot-keyword tag. It records
 * the keyword in a cached history of at most ten entries, newest first, then opens the result
 * screen with the keyword and the selected tab index. initData asks the presenter for platform
 * tabs and hot keywords, and the answers come back through onPlatformListResult, which builds the
 * tabs, and onResult, which fills the recommend tags and the search hint. The fields keyWord and
 * position are shared by every search path: tab clicks set position, and every search reads it.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.bhs.activity.contract.IBHSSearchContract;
import com.cynolor.app.bhs.activity.presenter.BHSSearchPresenter;
import com.cynolor.app.bhs.entity.BHSHotKeyWords;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBusEvent;
import com.cynolor.app.base.IType;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BHSSearchActivity extends BaseMVPActivity<BHSSearchPresenter> implements IBHSSearchContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fl_history)
    TagFlowLayout flHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.fl_recommend)
    TagFlowLayout flRecommend;
    @BindView(R.id.smartlayout)
    SmartTabLayout smartlayout;

    /**
     * Only the target class is put in the Intent, which is why getIntent has nothing to read.
     */
    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, BHSSearchActivity.class));
    }

    @Override
    protected BHSSearchPresenter createPresenter() {
        return new BHSSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_search;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //设置history点击事件
        flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The cast relies on setHistoryData always giving flHistory a String adapter. The
                // tag is saved first, so it moves to the front of the history before the results
                // screen opens.
                keyWord = (String) flHistory.getAdapter().getItem(position);
                // The qualified name reads the activity's selected-tab index, not the lambda's tag
                // position parameter, which shadows it.
                savaHistoryList(BHSSearchActivity.this.position, keyWord);
                searchKey(keyWord, "type_history");
                // Returning true marks the tag click as consumed.
                return true;
            }
        });
        //设置commend点击事件
        flRecommend.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                keyWord = (String) flRecommend.getAdapter().getItem(position);
                savaHistoryList(BHSSearchActivity.this.position, keyWord);
                searchKey(keyWord, "type_commend");
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservable(BaseBusEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBusEvent>() {
                    @Override
                    public void accept(BaseBusEvent event) throws Exception {
                        // For SEARCH_CLEAN events, data must be a Boolean, because the cast and
                        // unboxing run before the check. Only a true value empties the search box.
                        if (event != null && event.type == IType.BaseBusEvent.SEARCH_CLEAN && (Boolean) event.data) {
                            etSearch.setText("");
                        }
                    }
                }));
        //tab切换事件
        smartlayout.setOnTabClickListener(position -> {
            // Changing tabs updates the index that later searches pass on, then redraws the
            // history from the cache.
            this.position = position;
            getSearchHistoryList();
        });
        //软键盘搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the IME's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearch.getText().toString();
                    // An empty box searches the hint instead, which onResult sets to the
                    // hot-keyword placeholder. With no hint it searches nothing.
                    if (TextUtils.isEmpty(keyWord)) {
                        CharSequence hint = etSearch.getHint();
                        if (TextUtils.isEmpty(hint)) {
                            return true;
                        }
                        BHSSearchActivity.this.keyWord = hint.toString();
                    } else {
                        BHSSearchActivity.this.keyWord = keyWord;
                    }
                    savaHistoryList(BHSSearchActivity.this.position, BHSSearchActivity.this.keyWord);
                    searchKey(BHSSearchActivity.this.keyWord, "type_input");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        //请求平台
        mPresenter.getPlatformList();
        //请求热搜词
        mPresenter.getHotKeywords();
        //读取缓存的搜索历史
        List<String> list = BsnlCacheSDK.getSearchHistory("tag_cachesearch_taobao_list");
        if (!CollectionUtil.isEmptyOrNull(list)) {
            setHistoryData(list);
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 软键盘搜索和两种方式搜索
     */
    private void searchKey(String keyWord, String type) {
        CommonUtils.hideKeyboard(etSearch);
        // The keyboard is hidden and focus cleared before leaving, so neither stays on this screen
        // behind the results.
        etSearch.clearFocus();
        // position defaults to 0 until a tab is clicked, so a search before any tab click uses the
        // first tab.
        BHSSearchResultActivity.startSelf(this, keyWord, position);
    }

    /**
     * Last keyword searched by any path. It is assigned before saving and searching, so both use
     * the same value.
     */
    private String keyWord;
    private int position;

    /**
     * 保存搜索记录
     */
    private void savaHistoryList(int position, String keyword) {
        // A null cache becomes a new list, so the first search starts a history. For example, with
        // history [a, b, c], searching b removes it and reinserts it at the front: [b, a, c].
        List<String> stringListBySP = BsnlCacheSDK.getSearchHistory("tag_cachesearch_taobao_list");
        if (null == stringListBySP) {
            stringListBySP = new ArrayList<>();
        }
        if (stringListBySP.contains(keyword)) {
            stringListBySP.remove(keyword);
        } else {
            // A new term on a full list of ten drops index 9, the oldest, before inserting at 0,
            // so the size stays ten.
            if (stringListBySP.size() == 10) {
                stringListBySP.remove(9);
            }
        }
        stringListBySP.add(0, keyword);
        // The list is stored under the same key twice, once as a list and once as a JSON string.
        BsnlCacheSDK.put("tag_cachesearch_taobao_list", stringListBySP);
        String gson = new Gson().toJson(stringListBySP);
        BsnlCacheSDK.putStringBySP("tag_cachesearch_taobao_list", gson);
        setHistoryData(stringListBySP);
        // The keyword was just inserted, so the list is never empty here and the history section
        // is always shown.
        if (!CollectionUtil.isEmptyOrNull(stringListBySP)) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 获取搜索记录
     */
    private void getSearchHistoryList() {
        List<String> list = BsnlCacheSDK.getSearchHistory("tag_cachesearch_taobao_list");
        // A missing cache gives an empty list, so the adapter always receives a list and the
        // section is hidden.
        if (null == list) {
            list = new ArrayList<>();
        }
        setHistoryData(list);
        if (!CollectionUtil.isEmptyOrNull(list)) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 设置搜索记录
     *
     * @param list
     */
    private void setHistoryData(List<String> list) {
        // A new adapter replaces the old one on each call, so the tag row is fully rebuilt from
        // the given list.
        flHistory.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Tags are inflated with flHistory as parent for layout params but not attached;
                // the flow layout adds them itself.
                View tag = LayoutInflater.from(BHSSearchActivity.this).inflate(R.layout.item_search_bhs_tag, flHistory, false);
                TextView tv = tag.findViewById(R.id.tv_tag);
                tv.setText(s);
                return tag;
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear) {
            etSearch.setText("");
            CommonUtils.showKeyboard(etSearch);
        } else if (id == R.id.tv_cancel) {
            finish();
            CommonUtils.hideKeyboard(etSearch);
        } else if (id == R.id.iv_delete) {
            // On confirm, the shown tags are cleared, the section is hidden and the cached key is
            // removed. Cancel leaves everything as it was.
            new CommonDialog(context, R.string.bhs_delete_search_tip, R.string.bhs_delete_search_empty, R.string.cancel,
                    R.string.sure, 1, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onConfirm() {
                    setHistoryData(new ArrayList<>());
                    llHistory.setVisibility(View.GONE);
                    BsnlCacheSDK.removeBySP("tag_cachesearch_taobao_list");
                }

                @Override
                public void onCancel() {

                }
            }).showDialog();
        }
    }

    @Override
    public void onResult(boolean isSuccess, BHSHotKeyWords hotKeyWords) {
        // On failure, the earlier recommend tags and hint stay in place.
        if (isSuccess) {
            flRecommend.setAdapter(new TagAdapter<String>(hotKeyWords.hotSearchKeys) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View tag = LayoutInflater.from(BHSSearchActivity.this).inflate(R.layout.item_search_bhs_tag, flRecommend, false);
                    TextView tv = tag.findViewById(R.id.tv_tag);
                    tv.setText(s);
                    // Tags at indexes 1, 4, 5 and 6 get the highlight colour; the others get the
                    // normal text colour. For example, the fifth tag (index 4) is highlighted and
                    // the fourth (index 3) is not.
                    if (position == 1 || position == 4 || position == 5 || position == 6) {
                        tv.setTextColor(context.getResources().getColor(R.color.color_F20219));
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.color_text_normal));
                    }
                    return tag;
                }
            });
            // This placeholder becomes the hint that the keyboard search uses when the box is
            // empty.
            etSearch.setHint(hotKeyWords.placeholder);
        }
    }

    @Override
    public void onPlatformListResult(boolean isSuccess, List<BHSRecType> list) {
        // Tab order follows the platform list order, so a tab's index is the position passed to
        // searches. An empty list gives no tabs.
        if (isSuccess) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).name);
            }
            final String[] tab_items = new String[titles.size()];
            final List<Fragment> fs = new ArrayList<>();
            for (int i = 0; i < tab_items.length; i++) {
                tab_items[i] = titles.get(i);
                // Each tab gets an empty Fragment, because the pager only supplies titles to the
                // tab layout.
                fs.add(new Fragment());
            }

            MyViewPagerAdapter vpa = new MyViewPagerAdapter(getSupportFragmentManager(), tab_items, position -> fs.get(position));
            // The pager is built in code and never placed in this screen's layout here. Tab
            // clicks, handled in initListener, are what change position.
            ViewPager vp = new ViewPager(this);
            vp.setAdapter(vpa);
            smartlayout.setViewPager(vp);
        }
    }
}

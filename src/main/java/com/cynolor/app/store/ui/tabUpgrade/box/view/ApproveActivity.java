/*
 * Hosts the approval list as four pager tabs, one ApproveChildFragment per status filter, plus a
 * search box shared by all tabs. Each tab comes from a pair of title string and filter type, where
 * Integer.MAX_VALUE marks the all tab. Search and clear never call fragments directly. They set
 * isSearch and mKeyWord here and post an APPROVE BaseBus event, and the visible fragment reads
 * those fields back when it reloads. An intent extra picks the starting tab, and createPresenter
 * returns null.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApproveActivity extends BaseMVPActivity {
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.et_search)
    EditText edtSearch;
    /**
     * Last submitted keyword, read by the child fragments only while isSearch is true. clearSearch
     * resets it to an empty string.
     */
    protected String mKeyWord;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Set by an IME search and reset by the clear icon. While it is true the tab strip is hidden
     * and the pager is held on the first tab. It is public so fragments can choose between the
     * keyword request and the normal request.
     */
    public boolean isSearch = false;
    /**
     * Array order is page order: index i gets the string from first as its title and second as its
     * fragment type. For example, index 1 builds a tab titled approve_wait whose fragment has type
     * 1.
     */
    private Pair<Integer, Integer>[] mTabTitles = new Pair[]{
            new Pair(R.string.str_all, Integer.MAX_VALUE),
            new Pair(R.string.approve_wait, 1),
            new Pair(R.string.approve_success, 2),
            new Pair(R.string.approve_reject, 3),};

    /**
     * position is a tab index from 0 to 3. initViewPager ignores values outside that range, and
     * the first tab stays selected.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ApproveActivity.class);
        intent.putExtra("BSNL_approve_current_item", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }


    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.title_approve));
        initViewPager();
    }

    private void initViewPager() {
        viewPager.setScroll(true);
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[mTabTitles.length];

        for (int i = 0; i < mTabTitles.length; i++) {
            Pair<Integer, Integer> pair = mTabTitles[i];
            titles[i] = getString(pair.first);
            fragments.add(ApproveChildFragment.newInstance(pair.second));
        }

        // The adapter asks for fragments by index, so this reference returns the fragments built
        // in the loop instead of creating new ones.
        MyViewPagerAdapter.ICustomFragment iCustomFragment = fragments::get;
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles,
                iCustomFragment);
        viewPager.setAdapter(myViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        int currentItem = getIntent().getIntExtra("BSNL_approve_current_item", 0);
        // Range check against the tab count: 2 selects the third tab, while -1 or 4 leave the
        // default first tab.
        if (currentItem >= 0 && currentItem <= mTabTitles.length - 1) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    protected void initListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed, so a field holding only spaces keeps the clear icon hidden.
                String text = edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the search action is consumed. Other actions return false so their default handling
        // still runs.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = StringUtil.getTextString(edtSearch);
                // An empty keyword clears mKeyWord.
                mKeyWord = keyword;
                CommonUtils.hideKeyboard(edtSearch);
                edtSearch.clearFocus();
                // Search results always show in the first tab, the all-statuses list. The tab
                // strip is hidden and swiping is turned off, so the filter cannot change
                // mid-search.
                tabLayout.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                viewPager.setScroll(false);
                //这里要回调搜索结果
                isSearch = true;
                // mKeyWord and isSearch must be set before posting, because the fragment's reload
                // reads them back from this activity.
                RxBus.getDefault().post(new BaseBus(IType.Bus.APPROVE, isSearch));
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.iv_clear)
    void clearSearch() {
        // Clearing the text triggers afterTextChanged, which hides the clear icon.
        edtSearch.setText("");
        mKeyWord = "";
        CommonUtils.hideKeyboard(edtSearch);
        // A reload is posted only once a search has run. Search mode ends first, so the tabs
        // return, paging unlocks and the reload loads the normal list.
        if (isSearch) {
            isSearch = false;
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setScroll(true);
            RxBus.getDefault().post(new BaseBus(IType.Bus.APPROVE, isSearch));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}

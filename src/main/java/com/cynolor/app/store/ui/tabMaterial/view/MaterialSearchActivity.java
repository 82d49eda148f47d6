/*
 * Search screen that switches between two modes through isSearchHistoryModel. Tag mode shows
 * history and discovery tags as a list header above local liked items; list mode shows results for
 * the submitted query. search() rejects an empty query, stores it in tag and switches to list
 * mode, while the clear button, or back in list mode, returns to tag mode. Both modes go through
 * reload and the base list's paging into onListLoadPage, and the presenter reports back through
 * setHistoryTag, setFindTag, setIsTagData and setListData.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialSearchContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialSearchPresenter;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MaterialSearchActivity extends BaseListActivity<MaterialSearchPresenter, HomeMaterialAdapter> implements IMaterialSearchContract.View {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.layout)
    ViewGroup layout;

    /**
     * Last submitted query; only list-mode loads use it.
     */
    private String tag;
    /**
     * Starts true, so initData opens tag mode.
     */
    private boolean isSearchHistoryModel = true;
    private StaggeredGridLayoutManager layoutManager;

    public static void start(Context context) {
        Intent starter = new Intent(context, MaterialSearchActivity.class);
        context.startActivity(starter);
    }

    private View tagView;
    private CommentTagAdapter historyAdapter, findAdapter;
    /**
     * Set by the presenter. Together with tag mode, it decides on refresh whether the tag header
     * is attached.
     */
    private boolean isTagData;
    View layout_find, layout_history;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_search;
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(this, getSupportFragmentManager());
    }

    @Override
    protected MaterialSearchPresenter createPresenter() {
        return new MaterialSearchPresenter();
    }

    @Override
    protected StaggeredGridLayoutManager getManager() {
        if (layoutManager == null) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    /**
     * Assigned by hand in initTag from the inflated header, not by view binding.
     */
    FlowTagLayout flow_history, flow_find;

    @Override
    protected void initView() {
        super.initView();
        initTag();

        // Pull-to-refresh is turned off; loads come only from reload and load-more.
        refreshLayout.setDisableRefresh(true);

        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
        }
    }

    private void initTag() {
        // Inflated with layout as parent only for layout params. setListData later attaches it as
        // the adapter header.
        tagView = LayoutInflater.from(this).inflate(R.layout.head_material_history_tag, layout, false);
        layout_history = tagView.findViewById(R.id.layout_history);
        flow_history = tagView.findViewById(R.id.flow_history);
        layout_find = tagView.findViewById(R.id.layout_find);
        flow_find = tagView.findViewById(R.id.flow_find);
        tagView.findViewById(R.id.iv_history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // History is deleted through the presenter only after the dialog's confirm button
                // is tapped.
                new AlertDialogV5.Builder(context).setContent(R.string.dialog_del_article).setConfirmButton(R.string.sure_del).setCancelButton(R.string.cancel).setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        mPresenter.deleteHistorySearch();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        historyAdapter = new CommentTagAdapter(context);
        // Each tag gets a fixed width, since min and max are equal. Example: a 1080 px screen at
        // 3x density gives floor((1080 - 66) / 3) = 338 px.
        int temp = (int) Math.floor(((double) DisplayUtils.getScreenWidth(context) - DensityUtil.dp2px(22)) / 3);
        historyAdapter.setMinWidth(temp);
        historyAdapter.setMaxWidth(temp);
        historyAdapter.setResource(R.layout.item_tag_material_search, R.id.tv_tag);
        flow_history.setAdapter(historyAdapter);

        findAdapter = new CommentTagAdapter(context);
        findAdapter.setMinWidth(temp);
        findAdapter.setMaxWidth(temp);
        findAdapter.setResource(R.layout.item_tag_material_search, R.id.tv_tag);
        flow_find.setAdapter(findAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // As in the list fragment, only index 0 is filled with one span, and span
                // assignments are reset when scrolling stops with position 1 as the first fully
                // visible item.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text.
                if (s.toString().length() > 0)
                    iv_clear.setVisibility(View.VISIBLE);
                else
                    iv_clear.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(this));
        if (isSearchHistoryModel)
            showTagModel();
        else
            showListModel();
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int pageSize) {
        // Tag mode loads the local liked list. List mode queries with the stored tag and hides the
        // keyboard.
        if (refresh) {
            recyclerview.scrollToPosition(0);
        }
        if (isSearchHistoryModel) {
            mPresenter.getLocalLikeList(refresh, page, pageSize);
        } else {
            mPresenter.getList(tag, refresh, page, pageSize);
            CommonUtils.hideKeyboard(et_search);
        }
    }

    @Override
    public void setHistoryTag(final List<String> list) {
        // An empty or null list hides the whole history section. Otherwise the listener captures
        // this list, so a tag's position indexes the text it shows.
        if (CollectionUtil.isEmptyOrNull(list)) {
            layout_history.setVisibility(View.GONE);
        } else {
            layout_history.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            historyAdapter.clearAndAddAll(list);
            flow_history.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    // Puts the tag text in the box, moves the cursor to its end and runs the same
                    // search as the keyboard action.
                    et_search.setText(list.get(position));
                    et_search.setSelection(et_search.getText().length());
                    search(et_search.getText().toString());
                }
            });
        }
    }

    @Override
    public void setFindTag(final List<String> list) {
        // The success state is shown before the tags are filled, even when there are none.
        loadService.showSuccess();
        if (CollectionUtil.isEmptyOrNull(list)) {
            layout_find.setVisibility(View.GONE);
        } else {
            layout_find.setVisibility(View.VISIBLE);
            flow_find.setVisibility(View.VISIBLE);
            findAdapter.clearAndAddAll(list);
            flow_find.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    et_search.setText(list.get(position));
                    et_search.setSelection(et_search.getText().length());
                    search(et_search.getText().toString());
                }
            });
        }
    }

    @Override
    public void setIsTagData(boolean isTagData) {
        this.isTagData = isTagData;
    }

    @Override
    public void setListData(boolean refresh, List list, boolean hasMore) {
        if (refresh) {
            // Headers change only on refresh. In list mode, or without tag data, every header is
            // removed.
            if (isSearchHistoryModel && isTagData) {//刷新操作，设置tag
                getAdapter().setHeaderView(tagView);
            } else {
                getAdapter().removeAllHeaderView();
            }
        }
        super.setListData(refresh, list, hasMore);
    }

    /**
     * 列表模式
     */
    private void showListModel() {
        isSearchHistoryModel = false;
        reload();
    }

    /**
     * tag标签选择模式
     */
    private void showTagModel() {
        // Clearing the text also hides the clear button through the text watcher.
        et_search.setText("");
        isSearchHistoryModel = true;
        reload();
    }

    private void search(String tag) {
        // An empty or null query shows a toast and leaves the current mode and tag unchanged.
        if (TextUtils.isEmpty(tag)) {
            ToastUtils.showShort("搜索不能为空");
            return;
        }
        this.tag = tag;
        showListModel();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    void onClickClear() {
        showTagModel();
    }

    @Override
    public void deleteHistorySearch() {
        historyAdapter.clearAllData();
        layout_history.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In list mode, back returns to tag mode instead of closing the screen.
        if (isSearchHistoryModel) {
            super.onBackPressed();
        } else {
            showTagModel();
        }
    }
}

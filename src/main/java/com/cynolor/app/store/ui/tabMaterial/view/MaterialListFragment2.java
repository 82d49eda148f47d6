/*
 * Shows a one-column staggered list of material items for one parent classification, with a row of
 * removable child-classification tags above it. getInstance parks the classification in a
 * temporary cache under DATA plus the parent id and puts only the id in the arguments; initData
 * reads it back with the same key and hands it to the presenter. onListLoadPage sends each page
 * request to the presenter's like list, home or plain list call, and results return through
 * setListData. For parent id 1 with no selected children, setListData prepends the presenter's
 * head items. Selecting or deleting child tags updates the presenter and goes through
 * reload(boolean), which clears isDropRefresh so the next refresh takes the list branch.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.flowtag.CommentTagAdapter;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.cynolor.app.store.ui.tabMaterial.bus.MaterualListRefresh;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract2;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialListPresenter2;
import com.hhl.library.FlowTagLayout;
import com.kingja.loadsir.callback.SuccessCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment2 extends BaseListFragment<MaterialListPresenter2, HomeMaterialAdapter> implements IMaterialListContract2.View {
    public static final String TAG = "MaterialListFragment2";
    /**
     * Bundle key for the parent id.
     */
    public static final String ID = TAG + "ID";
    /**
     * Prefix of the cache key for the classification; parent id 5 gives
     * "MaterialListFragment2MaterialClassify_5".
     */
    public static final String DATA = TAG + "MaterialClassify_";

    @BindView(R.id.flow_layout_child)
    FlowTagLayout flow_layout_child;
    @BindView(R.id.layout)
    ViewGroup layout_2;

    /**
     * Empty-material view that is attached as the adapter footer only when setListData finds items
     * present and more pages to come.
     */
    private View footer;

    private StaggeredGridLayoutManager layoutManager;
    private CommentTagAdapter tagChidAdapter;//流式标签
    /**
     * When true, a refresh for parent id 1 requests home data. reload(boolean) sets it false, and
     * onListLoadPage sets it back to true after each request.
     */
    private boolean isDropRefresh = true;

    /**
     * initData must look up the classification with this same parentId, because only the id
     * travels in the arguments.
     */
    public static MaterialListFragment2 getInstance(int parentId, MaterialClassify data) {
        BsnlCacheTemporarySDK.put(DATA + parentId, data);
        MaterialListFragment2 fragment = new MaterialListFragment2();
        Bundle args = new Bundle();
        args.putInt(ID, parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list2;
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(this, getChildFragmentManager());
    }

    @Override
    protected StaggeredGridLayoutManager getManager() {
        // Created once and reused. The scroll listener in initListener reads the field directly,
        // so it relies on this method having run first.
        if (layoutManager == null) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            // With GAP_HANDLING_NONE the manager does not move items to close gaps on its own; the
            // scroll listener triggers that by hand.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    @Override
    protected MaterialListPresenter2 createPresenter() {
        return new MaterialListPresenter2();
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is passed as parent only to resolve layout params; false keeps the footer
        // detached until setFooterView.
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.view_material_empty, recyclerview, false);
        footer.findViewById(R.id.layout).setBackgroundResource(R.color.color_bg);

        // The extra styling applies only when the refresh layout is this subclass; other
        // implementations keep their defaults.
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
            ((BsnlRefreshLayout) refreshLayout).setHeadBackgroundColor(R.color.white);
            ((BsnlRefreshLayout) refreshLayout).setFootBackgroundColor(R.color.color_bg);
            ((BsnlRefreshLayout) refreshLayout).setBackgroundResource(R.color.color_bg);
        }

        tagChidAdapter = new CommentTagAdapter(getContext());
        tagChidAdapter.setResource(R.layout.item_tag_material_classify_child_home, R.id.tv_tag);
        flow_layout_child.setAdapter(tagChidAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The empty state is shown right away, before any data has been requested.
        loadService.showCallback(EmptyCallback.class);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // findFirstCompletelyVisibleItemPositions fills one entry per span. With one span
                // only index 0 is written, and index 1 stays 0.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // When scrolling stops with position 1 as the first fully visible item, span
                // assignments are reset so the layout is recomputed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            int parentId = getArguments().getInt(ID);
            // If the arguments are null, this is skipped and the presenter never receives a
            // classification.
            MaterialClassify data = BsnlCacheTemporarySDK.get(DATA + parentId, MaterialClassify.class);
            mPresenter.setSelectClassify(data);
        }
    }

    @Override
    protected void onListLoadPage(boolean refresh, int page, int pageSize) {
        // The like list serves only non-refresh page loads. Example: after select() on parent 1,
        // isDropRefresh is false, so a refresh with page 1 goes to getList, not getHome.
        if (mPresenter.isLike && !refresh) {
            mPresenter.getLikeList(refresh, page, pageSize);
        } else {
            if (isDropRefresh && refresh && mPresenter.getParentId() == 1) {//请求推荐首页数据
                mPresenter.getHome(page, pageSize);
            } else {//请求列表数据
                mPresenter.getList(refresh, page, pageSize);
            }
        }
        isDropRefresh = true;
    }

    @Override
    public void setListData(boolean refresh, List list, boolean hasMore) {
        // The footer is removed on each refresh so the check below can decide afresh whether it
        // belongs.
        if (refresh) {
            getAdapter().removeFooterView(footer);
        }

        // With an empty result, a full-width empty placeholder is added and hasMore is forced
        // true. Example: an empty list and two head items become [head1, head2, empty].
        if (refresh && mPresenter.getParentId() == 1 && CollectionUtil.isEmptyOrNull(getSelectClassifyChild())) {
            if (CollectionUtil.isEmptyOrNull(list)) {
                MaterialEmptyModel material = new MaterialEmptyModel(MaterialEmptyModel.TYPE_EMPTY, new MaterualListRefresh(true));
                material.setFull(true);
                list.add(material);
                hasMore = true;
            }
            list.addAll(0, mPresenter.getHead());
        }

        // The item count is read before super.setListData replaces the data, so on a refresh it
        // reflects the previous contents.
        if (getAdapter().getItemCount() - getAdapter().getLoadMoreViewCount() != 0 && hasMore) {
            getAdapter().setFooterView(footer);
        }

        super.setListData(refresh, list, hasMore);

        // After a refresh the list returns to the top. Layout animation on layout_2 is enabled
        // only when there are items.
        if (refresh) {
            recyclerview.scrollToPosition(0);

            if (!CollectionUtil.isEmptyOrNull(list)) {
                LayoutTransition transition = new LayoutTransition();
                layout_2.setLayoutTransition(transition);
            } else {
                layout_2.setLayoutTransition(null);
            }
        }
    }

    @Override
    public void onListError(String msg) {
        // A failed refresh disables the layout animation, ends loading and shows the error page. A
        // failed load-more is left to the base class.
        if (getAdapter().isRefresh()) {
            layout_2.setLayoutTransition(null);
            hideLoading();
            getAdapter().loadMoreComplete(false);
            loadService.showCallback(ErrorCallback.class);
        } else {
            super.onListError(msg);
        }
    }

    @Override
    public void reload() {
        reload(true);
    }

    /**
     * The parameter shadows the field. The field is always cleared, and the parameter only picks
     * refresh() or the adapter's autoRefresh while content is showing; any other state falls back
     * to the base reload.
     */
    public void reload(boolean isDropRefresh) {
        this.isDropRefresh = false;
        if (loadService.getCurrentCallback() == SuccessCallback.class) {
            if (isDropRefresh) {
                refresh();
            } else {
                getAdapter().autoRefresh();
            }
        } else {
            super.reload();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 选中分类
     */
    public void select(List<MaterialClassifyChild> classifyChild) {
        // Since reload() also clears isDropRefresh, the refresh that follows a selection requests
        // the list for the chosen children.
        setClassifyChild(classifyChild);
        //列表加载
        reload();
    }

    public void setClassifyChild(List<MaterialClassifyChild> classifyChild) {
        // The presenter gets the list even when it is empty, in which case selectClassifyChild
        // only hides the tag row.
        mPresenter.setSelectListClassifyChild(classifyChild);
        selectClassifyChild(classifyChild);
    }

    public void selectClassifyChild(List<MaterialClassifyChild> list) {
        if (CollectionUtil.isEmptyOrNull(list)) {
            flow_layout_child.setVisibility(View.GONE);
        } else {
            mPresenter.setSelectListClassifyChild(list);
            flow_layout_child.setVisibility(View.VISIBLE);
            List<String> temp = new ArrayList<>();
            // Tags show only the titles, in the same order as the list, so tag index i matches
            // child i in the presenter.
            for (int i = 0; i < list.size(); i++) {
                temp.add(list.get(i).getTitle());
            }
            tagChidAdapter.clearAndAddAll(temp);
            tagChidAdapter.notifyDataSetChanged();
            // Each child view currently in the tag layout gets a delete listener that captures its
            // index; tapping the third tag's delete calls delTagChild(2, true).
            for (int i = 0; i < flow_layout_child.getChildCount(); i++) {
                View v = flow_layout_child.getChildAt(i);
                final int position = i;
                v.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        delTagChild(position, true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * 删除子标签
     */
    public void delTagChild(int position, boolean isDropRefresh) {
        // The list scrolls to top even when the tag row is hidden, but then nothing else changes.
        // Position -1 clears every child; any other value removes that index. The row is hidden
        // once the presenter's selection is empty, and the reload mode follows isDropRefresh.
        recyclerview.scrollToPosition(0);
        if (flow_layout_child.getVisibility() == View.GONE)
            return;
        if (position == -1)
            mPresenter.clearClassifyChild();
        else
            mPresenter.removeClassifyChild(position);

        //更新显示
        if (CollectionUtil.isEmptyOrNull(mPresenter.selectListClassifyChild))
            flow_layout_child.setVisibility(View.GONE);

        //列表加载
        reload(isDropRefresh);
    }

    @Override
    public MaterialClassify getSelectClassify() {
        return mPresenter.getSelectClassify();
    }

    @Override
    public List<MaterialClassifyChild> getSelectClassifyChild() {
        return mPresenter.getSelectClassifyChild();
    }
}

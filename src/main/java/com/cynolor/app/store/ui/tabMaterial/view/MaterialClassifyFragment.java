/*
 * Shows a list of material classifies on top of BaseListFragment, with loading handed to
 * MaterialClassifyPresenter. The factory passes the zip list and the selected classify through
 * BsnlCacheTemporarySDK under fixed keys rather than through arguments. initView reads them back
 * and gives the list to the presenter before super.initView runs. initData calls reload, which
 * reaches onListLoadPage and the presenter's getList, and results return through setListData.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialClassifyHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialClassifyZip;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialClassifyContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialClassifyPresenter;

import java.util.List;

public class MaterialClassifyFragment extends BaseListFragment<MaterialClassifyPresenter, BaseNewAdapter>
        implements IMaterialClassifyContract.View {


    private MaterialClassify selectClassify;
    private List<MaterialClassifyZip> listZip;
    /**
     * Nothing goes into the fragment arguments, so the data reaches the new instance only through
     * the temporary cache read in initView.
     */
    public static MaterialClassifyFragment getInstance(List<MaterialClassifyZip> listZip, MaterialClassify selectClassify) {
        BsnlCacheTemporarySDK.put("listZip", listZip);
        BsnlCacheTemporarySDK.put("selectClassify", selectClassify);
        return new MaterialClassifyFragment();
    }

    @Override
    protected BaseNewAdapter createAdapter() {
        return new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                // Each holder is given selectClassify, which is only assigned in initView, so
                // holders created after that see the cached selection.
                return new MaterialClassifyHolder(parent, selectClassify);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_classify;
    }


    @Override
    protected MaterialClassifyPresenter createPresenter() {
        return new MaterialClassifyPresenter();
    }


    @Override
    protected void initView() {
        listZip = BsnlCacheTemporarySDK.getTemporary("listZip", List.class);
        selectClassify = BsnlCacheTemporarySDK.getTemporary("selectClassify", MaterialClassify.class);
        mPresenter.setListZip(listZip);
        super.initView();
    }

    @Override
    public void onLazyLoad() {

    }


    @Override
    protected void initData() {
        reload();
    }

    /**
     * @param isRefresh 是刷新
     * @param page      当前页
     * @param pageSize  每页多少条
     */
    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        mPresenter.getList(isRefresh, page, pageSize);
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean isNoMore) {
        // The flag is set before delegating, so the base setListData sees isGoneMoreEnd as true on
        // every call, whether it is a refresh or a next page.
        isGoneMoreEnd = true;
        super.setListData(isRefresh, list, isNoMore);
    }
}

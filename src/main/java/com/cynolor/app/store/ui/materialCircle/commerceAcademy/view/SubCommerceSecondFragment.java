/*
 * Shows a paged list of academy materials for one category id and keeps rows current after they
 * are opened. initView injects id, wraps the list in a load-state view and sets up the adapter.
 * initData asks the presenter for the first page, and the refresh layout's listener asks for
 * further pages. The presenter answers through showMaterialData, showUpdateStudyStatus and
 * showMaterialCount. These replace or append rows, or patch one row in place by material id.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.SubCommerceAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ISubCommerceSecondContract;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.presenter.SubCommerceSecondPresenter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

/**
 * description :电商学院详情页
 */
@Route(path = "/bixuan/frag_commerce_second")
public class SubCommerceSecondFragment extends BaseLayzyFragment<SubCommerceSecondPresenter> implements ISubCommerceSecondContract.View {

    @Autowired(name = "BSNL_id")
    long id;
    private LoadService loadService;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private SubCommerceAdapter subCommerceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sub_commerce_second;
    }

    @Override
    protected SubCommerceSecondPresenter createPresenter() {
        return new SubCommerceSecondPresenter();
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);

        // Retrying from the error or empty state shows the loading view and requests data again.
        // The refresh layout's first-page state decides whether the request counts as a refresh.
        loadService = LoadSir.getDefault().register(recyclerview, view -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getMaterialData(refreshLayout.isFirst(), id);
        }).setCallBack(EmptyCallback.class, EmptyCallback::setCommonEmpty);

        subCommerceAdapter = new SubCommerceAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerview.setAdapter(subCommerceAdapter);
        // The count check stops a repeated initView on the same RecyclerView from stacking another
        // top gap.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every row, the first included, gets a 10dp top gap converted to pixels for
                    // the activity's density.
                    outRect.set(0, DisplayUtils.dip2px(getBaseActivity(), 10), 0, 0);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener((page, pageSize) -> {
            // Skips the request when getBaseActivity returns null.
            if (getBaseActivity() == null) return;
            mPresenter.getMaterialData(refreshLayout.isFirst(), id);
        });
        subCommerceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdapterItemClick(position);
        });
    }

    /**
     * Opens a material only when it has a non-blank detail URL and the user is logged in. It then
     * opens the web view and asks the presenter to mark the material studied if it is not yet, and
     * to update its count with 3. Those results come back through showUpdateStudyStatus and
     * showMaterialCount.
     */
    private void AdapterItemClick(int position) {
        MaterialEntity item = subCommerceAdapter.getItem(position);
        if(item == null || StringUtil.isBlank(item.getUrlDetail())){
            return;
        }
        // The login check runs after the URL check, so items without a detail URL never reach it.
        if (!isLogin(true)) return;
        ArouterUtils.goToWebView(getActivity(), item.getCategoryDesc(), item.getUrl(5L), false, false, "business_college", true);
        if(!item.isStudy()) {
            mPresenter.updateStudyStatus(item.getId());
        }
        mPresenter.updateMaterialCount(item.getId(), 3);
    }

    @Override
    protected void initData() {
        // The first request always counts as a refresh, whatever state the refresh layout is in.
        mPresenter.getMaterialData(true, id);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showMaterialData(boolean success, boolean isRefresh, List<MaterialEntity> materials) {
        // Hands the outcome and the list to the refresh layout before any early return, so it also
        // hears about failures and empty pages.
        refreshLayout.finisLoad(success, materials);
        loadService.showSuccess();
        if (!success) {
            // A failed later page leaves the current rows in place. Only a failed refresh covers
            // them with the error view.
            if (isRefresh) loadService.showCallback(ErrorCallback.class);
            return;
        }
        // An empty result covers the list with the empty view only when loading the first page.
        if (CollectionUtil.isEmptyOrNull(materials)) {
            if (isRefresh) loadService.showCallback(EmptyCallback.class);
            return;
        }
        // A refresh replaces all rows, and a later page is appended after the existing ones.
        if (isRefresh) {
            subCommerceAdapter.setNewData(materials);
        } else {
            subCommerceAdapter.addData(materials);
        }
    }

    @Override
    public void showUpdateStudyStatus(long msterialId) {
        // Nothing to patch when the adapter is not made yet or holds no rows.
        if (subCommerceAdapter == null || CollectionUtil.isEmptyOrNull(subCommerceAdapter.getData())) {
            return;
        }
        // Finds the first row with the given id, marks it studied and writes it back at the same
        // index. Later rows with the same id stay unchanged.
        for (int i = 0, len = subCommerceAdapter.getData().size(); i < len; i++) {
            MaterialEntity item = subCommerceAdapter.getItem(i);
            if(item != null && item.getId() == msterialId){
                item.setStudy();
                subCommerceAdapter.setData(i,item);
                break;
            }
        }
    }

    @Override
    public void showMaterialCount(boolean success, MaterialCountEntity entity) {
        // Failed or missing count results are ignored.
        if(!success || entity == null) return;
        long id = entity.getId();
        int countNum = entity.getCountNum();
        // i tracks each row's index through the for-each, null rows included, so setData targets
        // the matched row. For example, with rows [null, A] and A matching, i is 1.
        int i = 0;
        for (MaterialEntity item : subCommerceAdapter.getData()) {
            if(item == null) { i++; continue; }
            if(item.getId() == id){
                item.setBrowseNum(countNum);
                subCommerceAdapter.setData(i,item);
                break;
            }
            i++;
        }
    }
}

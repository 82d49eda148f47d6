/*
 * Lists products with their materials for one tab, pages through the presenter and applies share
 * counts broadcast on the RxBus. initView injects id and title, registers a LoadSir service over
 * the list and attaches the adapter. initListener wires paging, item actions and the count
 * subscription, and initData requests the first page. showProductData replaces the list on a
 * refresh and appends later pages, showing the error and empty pages only for refreshes.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.SubProductAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.entity.ProductEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ISubProductMaterialContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.presenter.SubProductMaterialPresenter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/bixuan/frag_product_material")
public class SubProductMaterialFragment extends BaseLayzyFragment<SubProductMaterialPresenter> implements ISubProductMaterialContract.View {

    @Autowired(name = "BSNL_id")
    long id;

    @Autowired(name = "BSNL_title")
    String title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private SubProductAdapter adapter;
    private LoadService loadService;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sub_product_material;
    }

    @Override
    protected SubProductMaterialPresenter createPresenter() {
        return new SubProductMaterialPresenter();
    }

    @Override
    protected void initView() {
        // Injection must come before the reload, paging and first-page requests below, since all
        // of them send id.
        ARouter.getInstance().inject(this);
        // A reload from the error or empty page shows loading and fetches the first page again;
        // true marks the request as a refresh.
        loadService = LoadSir.getDefault().register(recyclerview, view -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getProductData(true, id);
        }).setCallBack(EmptyCallback.class, (context, view) -> {
            EmptyCallback.setCommonEmpty(context, view);
        });
        adapter = new SubProductAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The refresh layout asks for each page; isFirst tells the presenter whether this request
        // replaces the list. A request arriving while no activity is attached is dropped.
        refreshLayout.setListener((page, pageSize) -> {
            if (getBaseActivity() == null) return;
            mPresenter.getProductData(refreshLayout.isFirst(), id);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
        adapter.setAction((id, type, title, pic) -> {
            // type 1 opens the material detail, anything else the product detail
            if (type == 1) {
                ARouter.getInstance().build("/bixuan/commodity_material_detail")
                        .withLong("BSNL_id", id)
                        .withString("BSNL_title", title)
                        .withString("BSNL_share_pic", pic)
                        .navigation();
            } else {
                ARouter.getInstance().build("/bixuan/product_detail")
                        .withLong("BSNL_id", id)
                        .withString("BSNL_title", title)
                        .withString("BSNL_share_pic", pic)
                        .navigation();
            }
        });
        // Held in disposables so it can be cleared with the fragment; events are observed on the
        // main thread because the handler changes adapter data.
        disposables.add(RxBus.getDefault().toObservable(MaterialCountEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountNumber));
    }

    /**
     * Finds every material whose id matches the broadcast, sets its share count, and puts the
     * product back into the adapter at its position so the row redraws. Both indices also advance
     * past null entries, keeping them aligned with list and adapter positions. The break ends only
     * the scan of the current product, so a material listed under two products updates in both.
     * For example, a match at material 2 of product 1 sets shareNum and calls setData(1, product).
     */
    private void updateCountNumber(MaterialCountEntity countEntity) {
        long materialId = countEntity.getId();
        int count = countEntity.getCountNum();
        int productIndex = 0;
        for (ProductEntity product : adapter.getData()) {
            if (product == null) {
                productIndex++;
                continue;
            }
            List<MaterialEntity> materialList = product.getSocialMaterialVOS();
            int materialIndex = 0;
            for (MaterialEntity material : materialList) {
                if (material == null) {
                    materialIndex++;
                    continue;
                }
                if (material.getId() == materialId) {
                    material.setShareNum(count);
                    materialList.set(materialIndex, material);
                    product.setSocialMaterialVOS(materialList);
                    adapter.setData(productIndex, product);
                    break;
                }
                materialIndex++;
            }
            productIndex++;
        }
    }

    @Override
    protected void initData() {
        mPresenter.getProductData(true, id);
    }

    @Override
    public void showProductData(boolean isSuccess, boolean isRefresh, List<ProductEntity> data) {
        // The refresh layout receives the outcome and the data before any branch returns, so it
        // sees every response, failed ones included.
        refreshLayout.finisLoad(isSuccess, data);
        loadService.showSuccess();
        // A failed later page leaves the loaded list as it is; only a failed refresh shows the
        // error page.
        if (!isSuccess) {
            if (isRefresh) {
                loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        // An empty result shows the empty state only when it came from a refresh; an empty later
        // page keeps the loaded list.
        if (CollectionUtil.isEmptyOrNull(data)) {
            if (isRefresh) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            if (isRefresh) {
                // A refresh replaces all rows, while a later page is appended after the rows
                // already shown.
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void onLazyLoad() {

    }
}

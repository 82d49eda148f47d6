/*
 * Lets a user choose up to nine images of one material item and download them. ARouter injects the
 * item id and photo list; initView builds a two-column staggered grid and caps the selection at
 * the smaller of nine and the list size. Each tap flips a photo's isSelect flag and keeps the
 * adapter's running count, the download button and the counter label in step. The download button
 * reports the download through CountPresenter, used here instead of the load contract's presenter,
 * then hands the selected URLs to MaterialUtil.
 */
package com.cynolor.app.store.ui.materialCircle.load.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.ItemDecoration.StaggeredGridIncludeEdgeDecoration;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ProductDetailAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.ICountContract;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材
 */
@Route(path = "/bixuan/material_load")
public class MaterialLoadActivity extends BaseMVPActivity<CountPresenter> implements ICountContract.View {

    /**
     * Material id from the route extras; it is sent with the download count update.
     */
    @Autowired(name = "BSNL_id")
    long id;

    /**
     * Photos passed in the route; each item's isSelect flag holds its selection state, and the
     * list must be present before initView reads its size.
     */
    @Autowired(name = "BSNL_images")
    List<MaterialPhoto> materialPhotos;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_load)
    TextView tvLoad;

    /**
     * Upper bound on selections, set in initView and zero until then.
     */
    private int selectMaxCount = 0;
    /**
     * Grid adapter; it also keeps the running selected count that the click handler checks against
     * the cap.
     */
    private ProductDetailAdapter productDetailAdapter;
    //下载图片
    private MaterialUtil materialUtil;

    @Override
    protected CountPresenter createPresenter() {
        return new CountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_load;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run before materialPhotos is read further down, otherwise the route
        // extras are not yet assigned.
        ARouter.getInstance().inject(this);
        setMyTitle(R.string.title_material_load);

        RecycleViewUtil.closeDefaultAnimator(recyclerView);
        productDetailAdapter = new ProductDetailAdapter(true);
        recyclerView.setAdapter(productDetailAdapter);
        // Two vertical columns; items of different heights stack in staggered form.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        StaggeredGridIncludeEdgeDecoration decoration = new StaggeredGridIncludeEdgeDecoration(getResources().getDimensionPixelOffset(R.dimen.material_grid_space));
        recyclerView.addItemDecoration(decoration);
        // Example: 5 photos give a cap of 5, while 12 photos give a cap of 9.
        selectMaxCount = Math.min(9, materialPhotos.size());
        // Shows zero selected out of the cap before anything is chosen.
        setSelectText(0);
    }

    /**
     * 设置已选择
     *
     * @param count
     */
    private void setSelectText(int count) {
        // The count alone is set larger and darker between the grey label parts; with count 3 and
        // cap 9 it reads 已选择 3 /9张图片.
        String html = "<font color= \"#333333\">" + "已选择" + "</font>" + "<font color= \"#000000\">"
                + "<big>" + count + "</big>" + "</font>" + "<font color= \"#333333\">" + "/" + selectMaxCount + "张图片" + "</font>";
        tvSelect.setText(Html.fromHtml(html));
    }

    @Override
    protected void initListener() {
        // The position indexes materialPhotos directly, so it relies on the adapter showing that
        // list in the same order.
        productDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean type = materialPhotos.get(position).isSelect;
            type = !type;
            // The flag is flipped before the check, so only new selections are limited: with cap 9
            // and 9 chosen, a tenth shows the toast and changes nothing, while a deselect passes.
            if (type && productDetailAdapter.getSelectCount() >= selectMaxCount) {
                ToastUtils.showShort(R.string.toast_load_max);
                return;
            }
            materialPhotos.get(position).isSelect = type;
            productDetailAdapter.notifyItemChanged(position);
            // The adapter's count is adjusted by the new state before being read back for the
            // button and the label.
            productDetailAdapter.setSelectCount(type);
            int count = productDetailAdapter.getSelectCount();
            // Download stays enabled only while at least one photo is chosen.
            tvLoad.setEnabled(count > 0);
            setSelectText(count);
        });

        tvLoad.setOnClickListener(v -> {
            // Stops here unless isLogin(true) reports a logged-in user, so nothing is counted or
            // saved.
            if (!isLogin(true)) return;
            // Created on the first download and reused after that, tied to this activity and the
            // button.
            if (materialUtil == null) materialUtil = new MaterialUtil(this, tvLoad);
            //更新下载次数
            mPresenter.updateMaterialCount(id, 2);
            // Collects the resource URLs of flagged photos in list order.
            List<String> list = new ArrayList<>();
            for (MaterialPhoto materialPhoto : materialPhotos) {
                if (materialPhoto.isSelect) list.add(materialPhoto.resourceUrl);
            }
            materialUtil.downImages(list);
        });
    }

    @Override
    protected void initData() {
        // Fills the grid with the injected photos, whose isSelect flags drive both the display and
        // the download list.
        productDetailAdapter.setNewData(materialPhotos);
    }

    /**
     * Download does not wait for this callback; images are requested right after the count update
     * is sent.
     */
    @Override
    public void showMaterialCount(boolean isSuccess, MaterialCountEntity materialCountEntity) {

    }
}

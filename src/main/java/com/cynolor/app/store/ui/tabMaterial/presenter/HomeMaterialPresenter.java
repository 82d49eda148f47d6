/*
 * Builds the header section of the material home list and keeps the category selection across
 * refreshes. getRefresh fetches the home data, works out which second-level category is selected,
 * and passes the view banner, spacer, top-category, and tag-row or empty items. selectClassify and
 * selectClassifyChild change the tag row in one of two ways: through its bound holder when one
 * exists, otherwise by editing the model and notifying the adapter. getCategory and isTagData read
 * the homeMaterialBean saved by an earlier refresh, so they depend on getRefresh having succeeded
 * first. The four public fields hold this shared state between calls.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import android.view.View;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.home.HomeMaterialTagHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialBannerModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialHeadModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTagModel;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract;
import com.cynolor.app.store.ui.tabMaterial.model.HomeMaterialModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeMaterialPresenter extends BasePresenter<IHomeMaterialContract.Model, IHomeMaterialContract.View> implements IHomeMaterialContract.Presenter {
    /**
     * Tag-row model from the last refresh; it is null when that refresh returned no second
     * categories.
     */
    public MaterialTagModel materialTagModel;
    /**
     * The selected second-level category, kept across refreshes so the choice survives a reload.
     */
    public MaterialClassify selectClassify;
    /**
     * Child selections last passed to selectClassifyChild; they are reattached to the tag row on
     * each refresh.
     */
    public List<MaterialClassifyChild> selectListClassifyChild;
    /**
     * The last home response. It stays null until a refresh succeeds and is read by getCategory,
     * isTagData and getHead.
     */
    public HomeMaterialBean homeMaterialBean;

    @Override
    protected IHomeMaterialContract.Model createModel() {
        return new HomeMaterialModel();
    }

    @Override
    public void getRefresh(int page, int page_size) {
        getModel().getHome()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeMaterialBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeMaterialBean> data) {
                        // A null response with an existing non-empty tag row does not fail; the
                        // list is rebuilt from the previously saved homeMaterialBean instead.
                        if (data == null) {
                            if (materialTagModel == null || CollectionUtil.isEmptyOrNull(materialTagModel.getList())) {
                                onFailure(CommonUtils.getString(R.string.error_unknow), true);
                                return;
                            }
                        } else if (data.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        } else {
                            homeMaterialBean = data.getData();
                        }

                        //获取分类信息
                        List<MaterialClassify> mList = homeMaterialBean.getSencond_categorys();
                        if (!CollectionUtil.isEmptyOrNull(mList)) {
                            MaterialTagModel model = new MaterialTagModel();
                            //如果已有选中的分类
                            if (selectClassify != null) {
                                for (int i = 0; i < mList.size(); i++) {
                                    MaterialClassify mbean = mList.get(i);
                                    if (mbean.getId() == selectClassify.getId()) {
                                        //如果和 已选中的category_id 一样
                                        homeMaterialBean.setDefault_category_id(selectClassify.getId());
                                        break;
                                    }
                                }
                            }

                            // Marks the item matching the default id as selected; if none matches,
                            // nothing is marked and selectClassify keeps its previous value.
                            for (int i = 0; i < mList.size(); i++) {
                                MaterialClassify item = mList.get(i);
                                if (item.getId() == homeMaterialBean.getDefault_category_id()) {
                                    //把选中的 设置选中
                                    selectClassify = item;
                                    selectClassify.setSelect(true);
                                    break;
                                }
                            }
                            model.setList(mList);
                            if (selectListClassifyChild != null) {
                                //分类刷新的时候 把已选中的分类放入
                                model.setListChild(selectListClassifyChild);
                            }
                            materialTagModel = model;
                        } else {
                            // With no categories the selection is dropped, so getHead adds the
                            // empty placeholder instead of a tag row.
                            selectClassify = null;
                            materialTagModel = null;
                        }


                        List listData = new ArrayList();
                        listData.addAll(getHead());
                        // The list is always replaced with just the header items, and true is
                        // passed as the last flag.
                        getView().setListData(true, listData, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isParseError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }


    @Override
    public void selectClassify(int id) {
        // Only the first MaterialTagModel in the adapter is handled; the break below stops the
        // search after it.
        for (int i = 0; i < getView().getAdapter().getData().size(); i++) {
            if (getView().getAdapter().getData().get(i) instanceof MaterialTagModel) {
                // A bound holder applies the selection itself and returns the chosen category;
                // otherwise the model's flags are edited and the row is rebound through
                // notifyItemChanged.
                if (getView().getAdapter().getViewHolder(i) != null && getView().getAdapter().getViewHolder(i) instanceof HomeMaterialTagHolder) {
                    selectClassify = ((HomeMaterialTagHolder) getView().getAdapter().getViewHolder(i)).selectClassify(id);
                } else {
                    MaterialTagModel materialTagModel = ((MaterialTagModel) getView().getAdapter().getData().get(i));
                    for (MaterialClassify materialClassify : materialTagModel.getList()) {
                        materialClassify.setSelect(false);
                        // Every item is cleared and only the matching id is set. Example: ids 1,
                        // 2, 3 with id 2 leaves only 2 selected; an unknown id leaves none
                        // selected and selectClassify unchanged.
                        if (materialClassify.getId() == id) {
                            materialClassify.setSelect(true);
                            selectClassify = materialClassify;
                        }
                    }
                    getView().getAdapter().notifyItemChanged(i);
                }
                break;
            }
        }

    }

    @Override
    public void selectClassifyChild(List<MaterialClassifyChild> selectListClassifyChild) {
        // Stored before updating the row so a later getRefresh reattaches the same child
        // selections.
        this.selectListClassifyChild = selectListClassifyChild;
        for (int i = 0; i < getView().getAdapter().getData().size(); i++) {
            if (getView().getAdapter().getData().get(i) instanceof MaterialTagModel) {
                if (getView().getAdapter().getViewHolder(i) != null && getView().getAdapter().getViewHolder(i) instanceof HomeMaterialTagHolder) {
                    ((HomeMaterialTagHolder) getView().getAdapter().getViewHolder(i)).selectClassifyChild(this.selectListClassifyChild);
                } else {
                    MaterialTagModel materialTagModel = (MaterialTagModel) getView().getAdapter().getData().get(i);
                    materialTagModel.setListChild(this.selectListClassifyChild);
                    getView().getAdapter().notifyItemChanged(i);
                }
                break;
            }
        }

    }

    @Override
    public void getCategory(View v) {
        getModel().getCategory()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialClassify>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialClassify>> data) {
                        if (data == null || data.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        } else {
                            List<MaterialClassify> mList = data.getData();
                            // Before any refresh has stored home data, a successful response
                            // reaches no callback on the view.
                            if (homeMaterialBean != null) {
                                // Each home type is flagged as a type and grouped under an extra
                                // category with the TYPE tab id, which is appended to the end of
                                // the fetched list.
                                for (MaterialClassifyChild item : homeMaterialBean.getTypes()) {
                                    item.setType(true);
                                }
                                MaterialClassify mtype = new MaterialClassify();
                                mtype.setId(IMaterialType.TabId.TYPE);
                                mtype.setTitle("类型");
                                mtype.setList(homeMaterialBean.getTypes());
                                mList.add(mtype);
                                getView().getCategorySuc(v, mList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isParseError) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is shown to the user as the unknown-error message.
                        ToastUtils.showShort(CommonUtils.getString(R.string.error_unknow));
                    }
                });
    }

    @Override
    public boolean isTagData() {
        return homeMaterialBean != null && !CollectionUtil.isEmptyOrNull(homeMaterialBean.getSencond_categorys());
    }

    /**
     * Builds the items in this order: banner and spacer only when banners exist, then top
     * categories, then the tag row or the empty placeholder. It requires homeMaterialBean to be
     * set.
     */
    private List getHead() {
        List mList = new ArrayList();
        List<BannerV5> mBannerList = homeMaterialBean.getBanners();
        if (!CollectionUtil.isEmptyOrNull(mBannerList)) {
            MaterialBannerModel materialBannerModel = new MaterialBannerModel();
            materialBannerModel.data = mBannerList;
            materialBannerModel.setRefresh(true);
            mList.add(materialBannerModel);

            //广告和头部之间的间隔
            mList.add(getBxDecoration());
        }

        MaterialHeadModel materialHeadModel = new MaterialHeadModel();
        materialHeadModel.data = homeMaterialBean.getTop_categorys();
        mList.add(materialHeadModel);

        //有分类的时候显示
        if (materialTagModel != null) {
            mList.add(materialTagModel);
        }else {
            //没有分类的时候显示空白项
            BaseBus refreshBus = new BaseBus(IType.Bus.MATERIAL_LIST_REFRESH, Boolean.valueOf(true));
            MaterialEmptyModel materialEmptyModel = new MaterialEmptyModel(MaterialEmptyModel.TYPE_EMPTY, true, refreshBus);
            mList.add(materialEmptyModel);
        }
        return mList;
    }

    /**
     * Spacer item coloured transparent, placed between the banner and the top-category header.
     */
    private BxDecoration getBxDecoration() {
        BxDecoration mbxDecoration = new BxDecoration();
        mbxDecoration.setResId(R.color.transparent);
        return mbxDecoration;
    }

}

/*
 * Drives the material tab list: it loads a home header bean, then pages a material feed filtered
 * by the selected category and its first selected child. When a refreshed parent-level page comes
 * back empty, it falls back to a "guess you like it" feed. getHome stores the fetched bean through
 * HomeMaterialUtils and then starts getList as a refresh, and getHead later builds the header rows
 * from that stored bean. The selection set through setSelectClassify and
 * setSelectListClassifyChild decides the category id, type and parent flag of every getList
 * request. Each item handed to the view is followed by a background-coloured decoration row
 * produced by dealList.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialBannerModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialHeadModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTitleModel;
import com.cynolor.app.store.ui.tabMaterial.bus.MaterualListRefresh;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract2;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialListModel2;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaterialListPresenter2 extends BasePresenter<IMaterialListContract2.Model, IMaterialListContract2.View> implements IMaterialListContract2.Presenter {

    /**
     * Currently chosen top-level category. When it is null, getSelectCategoryId falls back to
     * TabId.EMPTY unless a child overrides it, and getParentId returns -99999.
     */
    private MaterialClassify selectClassify;
    /**
     * Selected child filters, of which only element 0 is read when building a request. The list is
     * stored by reference, so removeClassifyChild and clearClassifyChild also change the list the
     * caller passed in.
     */
    public List<MaterialClassifyChild> selectListClassifyChild;

    /**
     * Set false at the start of getList and true at the start of getLikeList, so it records which
     * feed was requested last, not which one has answered.
     */
    public boolean isLike;

    @Override
    protected IMaterialListContract2.Model createModel() {
        return new MaterialListModel2();
    }

    @Override
    public void getHome(int page_no, int page_size) {
        // The page arguments are not used by the home request itself; they are carried into the
        // getList call that runs once the home bean is stored, so header data is in place before
        // the first page arrives.
        getModel().getHome()
                .compose(RxSchedulers.<HomeMaterialBean>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeMaterialBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeMaterialBean> result) {
                        if (result != null) {
                            HomeMaterialUtils.setHomeMaterialBean(result.getData());
                            // Always a refresh, because this is the first page loaded after the
                            // header.
                            getList(true, page_no, page_size);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled home request only shows a toast; the view gets neither
                        // onListError nor onListCancel here.
                        ToastUtils.showShort(CommonUtils.getString(R.string.error_unknow));
                    }
                });
    }

    @Override
    public void getList(final boolean isRefresh, final int page_no, final int page_size) {
        isLike = false;
        // is_parent stays 1 only when getParentId returns exactly -1; any other value, including
        // -99999 when no category is selected, sends 0.
        int is_parent = 1;
        if (getParentId() != -1) {
            is_parent = 0;
        }
        // With no category resolved, the view is given a null list marked as the last page and no
        // request is made.
        if (IMaterialType.TabId.EMPTY == getSelectCategoryId()) {
            getView().setListData(isRefresh, null, true);
            return;
        }
        // Copied into a final local so the anonymous observer can read it.
        final int finalIs_parent = is_parent;
        getModel().getList(is_parent, getSelectCategoryId(), getType(), page_no, page_size)
                .compose(RxSchedulers.<List<MaterialBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result != null) {
                            List<MaterialBean> data = result.getData();
                            int size = CollectionUtil.getSize(data);
                            // Only an empty first page of a parent-level request switches to the
                            // like feed; short or empty later pages are shown as they are.
                            // Example: a refresh with is_parent 1 and 0 items calls getLikeList,
                            // while the same request with 3 items shows them.
                            if (isRefresh && finalIs_parent == 1 && size == 0) {
                                getLikeList(isRefresh, page_no, page_size);
                            } else {
                                // The has-more flag uses the raw item count, not the decorated
                                // list, which is twice as long: 8 items with page_size 10 give 16
                                // rows and mark the last page.
                                getView().setListData(isRefresh, dealList(data), size < page_size);
                            }
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public void getLikeList(final boolean isRefresh, int page_no, int page_size) {
        isLike = true;
        getModel().getLikeList(page_no, page_size)
                .compose(RxSchedulers.<List<MaterialBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {

                        if (result != null) {
                            List<Object> list = new ArrayList<>();
                            List data = dealList(result.getData());
                            int size = CollectionUtil.getSize(result.getData());
                            // An empty like feed gives the view an empty list. The empty-state and
                            // title rows are added only on a refresh that has data, so later pages
                            // just append decorated items.
                            if (!CollectionUtil.isEmptyOrNull(data)) {
                                if (isRefresh) {
                                    // Order on refresh is the empty-state row carrying a
                                    // MaterualListRefresh(true) event, then the title row, then
                                    // the decorated items.
                                    list.add(new MaterialEmptyModel(MaterialEmptyModel.TYPE_EMPTY, new MaterualListRefresh(true)));

                                    MaterialTitleModel materialTitleModel = new MaterialTitleModel(R.string.guess_you_like_it);
                                    materialTitleModel.setBgRes(R.color.color_bg);
                                    list.add(materialTitleModel);
                                }
                                list.addAll(data);
                            }
                            getView().setListData(isRefresh, list, size < page_size);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public int getSelectCategoryId() {
        int select_id = IMaterialType.TabId.EMPTY;// no classify selected
        if (selectClassify != null) {
            select_id = selectClassify.getId();
        }

        // A selected child overrides the classify id only when it is not a type; a type child
        // leaves the id alone and is sent through getType instead. Example: classify 5 with a
        // first child 12 that is a type gives id 5 and type "12"; the same child as a non-type
        // gives id 12 and no type.
        if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            MaterialClassifyChild child = selectListClassifyChild.get(0);
            if (!child.isType()) {
                select_id = child.getId();
            }
        }
        return select_id;
    }

    @Override
    public int getParentId() {
        // Returns -99999 when no category is selected; getList compares this with -1, so that case
        // also sends is_parent 0.
        return selectClassify != null ? selectClassify.getId() : -99999;
    }

    /**
     * Returns null unless the first selected child is a type, in which case that child's id is
     * sent as a string.
     */
    private String getType() {
        String select_type = null;
        if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            MaterialClassifyChild child = selectListClassifyChild.get(0);
            if (child.isType()) {
                select_type = String.valueOf(child.getId());
            }
        }
        return select_type;
    }

    @Override
    public void setSelectClassify(MaterialClassify selectClassify) {
        this.selectClassify = selectClassify;
    }

    @Override
    public MaterialClassify getSelectClassify() {
        return selectClassify;
    }

    @Override
    public void setSelectListClassifyChild(List<MaterialClassifyChild> selectListClassifyChild) {
        this.selectListClassifyChild = selectListClassifyChild;
    }

    @Override
    public List<MaterialClassifyChild> getSelectClassifyChild() {
        return selectListClassifyChild;
    }

    /**
     * Indexes at or past the current size are ignored, as are calls on a null or empty list.
     */
    public void removeClassifyChild(int index) {
        if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            if (selectListClassifyChild.size() > index) {
                selectListClassifyChild.remove(index);
            }
        }
    }

    public void clearClassifyChild() {
        if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            selectListClassifyChild.clear();
        }
    }

    /**
     * Builds the header rows from the bean stored by getHome, returning null before one has been
     * stored. The order is a banner row (only when banners exist, flagged for refresh), then the
     * head row holding the top categories, then a decoration row.
     */
    public List getHead() {
        HomeMaterialBean homeMaterialBean = HomeMaterialUtils.getHomeMaterialBean();
        if (homeMaterialBean == null) {
            return null;
        }
        List list = new ArrayList();
        List<BannerV5> banners = homeMaterialBean.getBanners();
        if (!CollectionUtil.isEmptyOrNull(banners)) {
            MaterialBannerModel materialBannerModel = new MaterialBannerModel();
            materialBannerModel.data = banners;
            materialBannerModel.setRefresh(true);
            list.add(materialBannerModel);
        }
        MaterialHeadModel materialHeadModel = new MaterialHeadModel();
        materialHeadModel.data = homeMaterialBean.getTop_categorys();
        list.add(materialHeadModel);
        list.add(getBxDecoration());
        return list;
    }

    private BxDecoration getBxDecoration() {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(R.color.color_bg);
        return bxDecoration;
    }

    /**
     * Interleaves a new decoration after every element, so [a, b, c] becomes [a, d, b, d, c, d]. A
     * null input yields a new empty list, so callers never get null.
     */
    private List dealList(List list) {
        List data = new ArrayList();
        if (list == null) {
            return data;
        }
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
            data.add(getBxDecoration());
        }
        return data;
    }

}

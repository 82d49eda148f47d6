/*
 * Loads the material feed for the currently selected tab and sub-filter. A caller sets the
 * selection with setSelectClassify and setSelectListClassifyChild, then calls getList.
 * getSelectCategoryId and getType turn that selection into a category id and an optional type
 * string for the model. On the follow tab, an empty first page switches to getLikeList, which
 * shows recommended items under an empty-state row and a title. The public isLike flag records
 * which of the two requests was issued last.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTitleModel;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialListContract;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialListModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialListPresenter extends BasePresenter<IMaterialListContract.Model, IMaterialListContract.View> implements IMaterialListContract.Presenter {

    private MaterialClassify selectClassify;
    private List<MaterialClassifyChild> selectListClassifyChild;
    /**
     * Set to false when getList starts and to true when getLikeList starts, at request time rather
     * than on response.
     */
    public boolean isLike;

    @Override
    protected IMaterialListContract.Model createModel() {
        return new MaterialListModel();
    }

    @Override
    public void getList(final boolean isRefresh, final int page_no, final int page_size) {
        // Resetting here means a later getList marks the feed as the normal one again, even after
        // a like-list fallback.
        isLike = false;
        int isAttention = 0;
        //判断当前选择的是否是关注
        if (selectClassify != null && selectClassify.getId() == IMaterialType.TabId.FOLLOW) {
            isAttention = 1;
        }
        // An EMPTY id means no usable selection. The view gets a null list with the third argument
        // true and no request is made.
        if (IMaterialType.TabId.EMPTY == getSelectCategoryId()) {
            getView().setListData(isRefresh, null, true);
            return;
        }
        final int finalIsAttention = isAttention;
        getModel().getList(isAttention, getSelectCategoryId(), getType(), page_no, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        List<MaterialBean> list = result.getData();
                        int size = CollectionUtil.getSize(list);

                        // The fallback applies only to a refresh of the follow tab. An empty
                        // load-more page, or an empty page on another tab, falls through to
                        // setListData.
                        if (isRefresh && size == 0) {
                            //关注列表为空
                            if (finalIsAttention == 1) {
                                getLikeList(isRefresh, page_no, page_size);
                                return;
                            }
                        }

                        // Only the first row of each delivered page is flagged, so on load-more it
                        // is the first row of the new page.
                        if (!CollectionUtil.isEmptyOrNull(list)) {
                            list.get(0).setIsline(true);
                        }
                        getView().setListData(isRefresh, list, size >= page_size ? false : true);
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        getView().onListError(message);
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
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // A raw List, because on refresh it mixes an empty-state model and a title
                        // model with the beans. Example: refresh with 5 beans and page_size 10
                        // gives 7 entries and a third argument of true. With no beans the view
                        // gets an empty list.
                        List listResult = new ArrayList<>();
                        List<MaterialBean> list = result.getData();
                        int size = CollectionUtil.getSize(list);

                        if (!CollectionUtil.isEmptyOrNull(list)) {
                            if (isRefresh) {
                                // The empty-state row carries a MATERIAL_LIST_REFRESH bus event
                                // for whoever handles that row.
                                listResult.add(new MaterialEmptyModel(MaterialEmptyModel.TYPE_EMPTY, new BaseBus(IType.Bus.MATERIAL_LIST_REFRESH, true)));
                                listResult.add(new MaterialTitleModel(R.string.guess_you_like_it));
                            }

                            listResult.addAll(list);
                        }
                        getView().setListData(isRefresh, listResult, size >= page_size ? false : true);
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        getView().onListError(message);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    /**
     * Starts from EMPTY, takes the selected tab's id, and lets the first child override it only if
     * it is not a type child. Example: tab 4 with first child 12 gives 12, but if child 12 is a
     * type child the result stays 4 and getType returns "12".
     */
    public int getSelectCategoryId() {
        int categoryId = IMaterialType.TabId.EMPTY;
        if (selectClassify != null) {
            categoryId = selectClassify.getId();
        }
        if (!CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            MaterialClassifyChild material = selectListClassifyChild.get(0);
            if (!material.isType()) {
                categoryId = material.getId();
            }
        }
        return categoryId;
    }

    /**
     * Returns the first child's id as text only when that child is a type child. It returns null
     * when there are no children or the first child is a category.
     */
    private String getType() {
        if (CollectionUtil.isEmptyOrNull(selectListClassifyChild)) {
            return null;
        }
        MaterialClassifyChild material = selectListClassifyChild.get(0);
        if (material.isType()) {
            return String.valueOf(material.getId());
        }
        return null;
    }

    public void setSelectClassify(MaterialClassify selectClassify) {
        this.selectClassify = selectClassify;
    }

    public void setSelectListClassifyChild(List<MaterialClassifyChild> selectListClassifyChild) {
        this.selectListClassifyChild = selectListClassifyChild;
    }
}

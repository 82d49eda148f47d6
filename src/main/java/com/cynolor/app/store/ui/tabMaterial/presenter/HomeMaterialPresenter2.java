/*
 * Loads the material home tabs and keeps the response in HomeMaterialUtils so the other calls here
 * can reuse it. getRefresh fetches the home data, marks the default category as selected, caches
 * the bean and hands the category list to the view's initTab. getCategory and getSelectPosition
 * both read that cached bean, so they only produce data after a getRefresh has succeeded.
 * getCategory adds one extra group, built from the cached bean's types, to the end of the server's
 * category list. Until then, getCategory ends silently and getSelectPosition returns -1.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract2;
import com.cynolor.app.store.ui.tabMaterial.model.HomeMaterialModel2;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;

import java.util.List;

public class HomeMaterialPresenter2 extends BasePresenter<IHomeMaterialContract2.Model, IHomeMaterialContract2.View> implements IHomeMaterialContract2.Presenter {

    @Override
    protected IHomeMaterialContract2.Model createModel() {
        return new HomeMaterialModel2();
    }

    @Override
    public void getRefresh(int page_no, int page_size) {
        // Requests the home data and delivers it to the view through initTab on success or onError
        // on any failure or cancel.
        getModel().getHome()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeMaterialBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeMaterialBean> result) {
                        // A missing result, missing data or an empty second-level category list
                        // all count as failure, so initTab is only called with at least one
                        // category.
                        if (result == null || result.getData() == null || CollectionUtil.isEmptyOrNull(result.getData().getSencond_categorys())) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        HomeMaterialBean materialBean = result.getData();
                        List<MaterialClassify> listMaterialClassify = materialBean.getSencond_categorys();
                        // Marks only the first category whose id equals the default id; break
                        // stops the scan there. Example: ids [3, 7, 9] with default 7 selects
                        // index 1 only. If no id matches, no tab is selected.
                        for (int i = 0; i < listMaterialClassify.size(); i++) {
                            MaterialClassify classify = listMaterialClassify.get(i);
                            if (classify.getId() == materialBean.getDefault_category_id()) {
                                classify.setSelect(true);
                                break;
                            }
                        }
                        // Cached before initTab, so getCategory and getSelectPosition see this
                        // response by the time the view gets the tabs.
                        HomeMaterialUtils.setHomeMaterialBean(materialBean);
                        getView().initTab(listMaterialClassify);
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        getView().onError(message);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request is reported to the view like a failure, using the
                        // generic unknown-error text.
                        getView().onError(CommonUtils.getString(R.string.error_unknow));
                    }
                });

    }

    @Override
    public void getCategory(final View v) {
        // Fetches the full category list and passes it back with the same view v to
        // getCategorySuc. Failures are shown only as toasts, not through the view.
        getModel().getCategory()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialClassify>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialClassify>> result) {
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        List<MaterialClassify> listMaterialClassify = result.getData();
                        HomeMaterialBean materialBean = HomeMaterialUtils.getHomeMaterialBean();
                        // Without a cached home bean, from an earlier successful getRefresh, this
                        // ends with no view callback and no toast.
                        if (materialBean == null) {
                            return;
                        }
                        // Flags every type child so MaterialListPresenter can tell a type filter
                        // from a category filter when one is chosen.
                        for (MaterialClassifyChild child : materialBean.getTypes()) {
                            child.setType(true);
                        }
                        // The server list is extended in place: a synthetic group with the TYPE
                        // tab id and a fixed title, holding the cached types, is added as the last
                        // entry.
                        MaterialClassify classifyType = new MaterialClassify();
                        classifyType.setId(IMaterialType.TabId.TYPE);
                        classifyType.setTitle("类型");
                        classifyType.setList(materialBean.getTypes());
                        listMaterialClassify.add(classifyType);
                        getView().getCategorySuc(v, listMaterialClassify);
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort(CommonUtils.getString(R.string.error_unknow));
                    }
                });
    }


    /**
     * Linear search over the cached second-level categories. It returns the index of the first id
     * equal to categoryId. Example: cached ids [3, 7, 9] and categoryId 9 give 2. It returns -1
     * when nothing is cached, the list is empty or no id matches.
     */
    @Override
    public int getSelectPosition(int categoryId) {
        HomeMaterialBean materialBean = HomeMaterialUtils.getHomeMaterialBean();
        if (materialBean == null || CollectionUtil.isEmptyOrNull(materialBean.getSencond_categorys())) {
            return -1;
        }
        List<MaterialClassify> listMaterialClassify = materialBean.getSencond_categorys();
        for (int i = 0; i < listMaterialClassify.size(); i++) {
            if (categoryId == listMaterialClassify.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Loads one material and the list shown with it. getDetail fetches the material, stores its type
 * and user_id in fields, then calls getList with that material so it becomes the first row. Later
 * getList calls reuse the stored type and user_id. isMyMaterial, set from outside, decides whether
 * the stored user_id is sent as a filter. Before a list is shown, the video URLs found in it are
 * handed to VideoUtils for preloading.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.VideoUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialDetailsContract;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialDetailsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MaterialDetailsPresenter extends BasePresenter<IMaterialDetailsContract.Model, IMaterialDetailsContract.View> implements IMaterialDetailsContract.Presenter {

    /**
     * When true, getList passes the stored user_id to the model. Otherwise it passes null.
     */
    private boolean isMyMaterial;
    /**
     * type and user_id are only written by a successful getDetail. Before that they hold 0 and
     * null.
     */
    private int type;
    private String user_id;

    @Override
    protected IMaterialDetailsContract.Model createModel() {
        return new MaterialDetailsModel();
    }

    @Override
    public void getDetail(final String id, final int page_no, final int page_size) {
        // The detail request feeds getList directly. Its failure or cancel goes to the same
        // onListError and onListCancel handlers that the list uses.
        getModel().getDetail(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialBean> result) {
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), false);
                            return;
                        }
                        // Stored before calling getList, because getList reads these fields rather
                        // than taking them from the bean.
                        type = result.getData().getType();
                        user_id = result.getData().getUser_id();
                        getList(result.getData(), id, true, page_no, page_size);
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
    public void getList(final MaterialBean bean, final String id, final boolean isRefresh, final int page_no, final int page_size) {
        // retry(1) resubscribes once after an error before onFailure runs. The one-second delay
        // applies only when isRefresh is false, so a first page shows without waiting.
        getModel().getList(isMyMaterial ? user_id : null, id, type, page_no, page_size)
                .retry(1)
                .delay(isRefresh ? 0 : 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        List<MaterialBean> list = result.getData();
                        // size is taken before the detail bean is inserted, so the paging flag
                        // counts only server items. Example: page_size 10 with 10 server rows
                        // gives size 10 and a third argument of false, even though 11 rows are
                        // shown.
                        int size = CollectionUtil.getSize(list);
                        if (bean != null) {
                            list.add(0, bean);
                        }
                        // A refresh with no server rows skips video preloading. It shows the list
                        // if the detail bean alone is in it, otherwise it calls onListComplete.
                        if (isRefresh && size == 0) {
                            //这一段是针对第一次是空数据的情况
                            if (!CollectionUtil.isEmptyOrNull(list)) {
                                getView().setListData(isRefresh, list, true);
                            } else {
                                getView().onListComplete();
                            }
                            return;
                        }
                        List<String> listUrl = new ArrayList<>();
                        // Each row contributes the URL of its first resource. Every row's URL is
                        // taken when the detail bean is of video type, otherwise only URLs
                        // VideoUtils recognises as video. A row with no resource list or an empty
                        // one throws, and the catch skips it.
                        for (MaterialBean materialBean : list) {
                            try {
                                String url = materialBean.getResource_object_list().get(0).getResourceUrl();
                                if ((bean != null && IMaterialType.Type.TYPE_VIDEO == bean.getType()) || VideoUtils.isVideo(url)) {
                                    listUrl.add(url);
                                }
                            } catch (Exception e) {
                            }
                        }
                        //预加载视频
                        VideoUtils.preloadingVideo(listUrl);

                        // The third argument is true only when the server returned fewer than
                        // page_size rows.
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


    public boolean isMyMaterial() {
        return isMyMaterial;
    }

    public void setMyMaterial(boolean myMaterial) {
        isMyMaterial = myMaterial;
    }
}

/*
 * Loads paged lists of follow or fan entries and changes follow status for a single user. getList
 * asks the model for one page and hands the result to the view along with a flag that says whether
 * this was the last page. addAttention disables the tapped view while the request runs, broadcasts
 * the returned status and fan count on RxBus, and shows a toast. Both requests are bound to the
 * view's lifecycle through RxSchedulers.applySchedulers.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import android.view.View;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;
import com.cynolor.app.store.ui.tabMaterial.contract.IFollowFansListContract;
import com.cynolor.app.store.ui.tabMaterial.model.FollowFansListModel;

import java.util.List;

public class FollowFansListPresenter extends BasePresenter<IFollowFansListContract.Model, IFollowFansListContract.View> implements IFollowFansListContract.Presenter {

    /**
     * Supplies the model that getModel returns for both requests below.
     */
    @Override
    protected IFollowFansListContract.Model createModel() {
        return new FollowFansListModel();
    }

    @Override
    public void getList(int type, boolean isRefresh, final int page, final int pageSize, String keyword) {
        getModel().getList(type, page, pageSize, keyword)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<FollowInfo>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<FollowInfo>> data) {
                        // A missing body or a missing list is reported through onFailure, so the
                        // view receives onListError rather than an empty list.
                        if (data == null || data.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        } else {
                            // The last flag is true when the page comes back short. Example: with
                            // pageSize 20, a page of 12 passes true, while a page of 20 passes
                            // false and more can be requested.
                            getView().setListData(isRefresh, data.getData(), data.getData().size() >= pageSize ? false : true);
                        }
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
    public void addAttention(final View v, final int position, final String uid, final String operatorType) {
        // Disabling the view stops repeat taps from sending overlapping requests.
        if (v != null)
            v.setEnabled(false);
        getModel().addAttention(uid, operatorType)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Follow>(getView(), false) {
                    // The view is re-enabled on both terminal paths, completion and error, so it
                    // cannot stay disabled.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (v != null)
                            v.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (v != null)
                            v.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<Follow> data) {
                        if (data == null || data.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        } else {
                            // The event carries the server's new status and fan count together
                            // with the uid, so subscribers listening for MATERIAL_FOLLOW can
                            // update any row for that user.
                            FollowBus followBus = new FollowBus();
                            followBus.setAttention_status(data.getData().getAttentionStatus());
                            followBus.setFans_num(data.getData().getFansNum());
                            followBus.setUid(uid);
                            RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_FOLLOW, followBus));
                            // An operatorType of "1" shows the follow success message; any other
                            // value shows the unfollow message.
                            if ("1".equals(operatorType))
                                ToastUtils.showShort(R.string.take_attention_success);
                            else
                                ToastUtils.showShort(R.string.cancel_attention_success);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isParseError) {
                        // Failures here only raise a toast and leave the list view untouched.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}

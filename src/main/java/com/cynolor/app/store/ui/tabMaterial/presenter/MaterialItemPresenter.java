/*
 * Runs the per-item actions of a material card: praise, delete, follow and count. Each success
 * posts a BaseBus event on the default RxBus, tagged by action and carrying the item or user id
 * with the server's new values, so any subscriber can update its copy. Praise and follow disable
 * the tapped view until the request terminates and show a toast with the outcome. The lifecycle
 * used for scheduling comes from the Context given to setContext, and only a Context that
 * implements LifecycleProvider yields one.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialCount;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialPraise;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.FollowBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.MaterialCountBus;
import com.cynolor.app.store.ui.tabMaterial.bean.bus.MaterialPraiseBus;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialItemContract;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialItemModel;
import com.trello.rxlifecycle2.LifecycleProvider;

public class MaterialItemPresenter extends BasePresenter<IMaterialItemContract.Model, IMaterialItemContract.View> implements IMaterialItemContract.Presenter {

    /**
     * Supplies the lifecycle for every request here. It must be set with setContext before the
     * actions run for getLifecycleProvider to return something other than null.
     */
    private Context context;

    @Override
    protected IMaterialItemContract.Model createModel() {
        return new MaterialItemModel();
    }


    @Override
    public void praise(final View v, int is_praise, final String id, String type, String pid) {
        if (v != null) {
            v.setEnabled(false);
        }
        getModel().praise(id, is_praise, type, pid)
                .compose(RxSchedulers.applySchedulers2(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialPraise>(getView(), false) {
                    @Override
                    public void onComplete() {
                        // super is called first so the base observer's own completion handling
                        // still runs before v is re-enabled.
                        super.onComplete();
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<MaterialPraise> result) {
                        // Missing data only produces a toast. v is still re-enabled by onComplete.
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // The event carries the caller's id plus the praise state and count from
                        // the server, so listeners show the server's values rather than the
                        // requested ones.
                        MaterialPraiseBus bus = new MaterialPraiseBus();
                        bus.setId(id);
                        bus.setIs_praise(result.getData().getIs_praise());
                        bus.setPraise_num(result.getData().getPraiseNum());
                        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_PRAISE, bus));

                        // The toast follows the returned is_praise, not the is_praise that was
                        // requested.
                        if (result.getData().getIs_praise()) {
                            ToastUtils.showShort(R.string.take_liked_success);
                        } else {
                            ToastUtils.showShort(R.string.cancel_liked_success);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void delMaterial(final IListView IView, final MaterialBaseHolder holder, String id) {
        getModel().delMaterial(id)
                .compose(RxSchedulers.applySchedulers2(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().delArticleSuc(IView, holder);
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void addAttention(final View v, final String uid, final String operatorType) {
        if (v != null) {
            v.setEnabled(false);
        }
        getModel().addAttention(uid, operatorType)
                .compose(RxSchedulers.applySchedulers2(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Follow>(getView(), false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<Follow> result) {
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // The event pairs the caller's uid with the server's attention status and
                        // fan count.
                        FollowBus bus = new FollowBus();
                        bus.setAttention_status(result.getData().getAttentionStatus());
                        bus.setFans_num(result.getData().getFansNum());
                        bus.setUid(uid);
                        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_FOLLOW, bus));

                        // Unlike praise, the toast follows the requested operatorType: "1" shows
                        // the follow message, and any other value, null included, shows the
                        // unfollow message.
                        if ("1".equals(operatorType)) {
                            ToastUtils.showShort(R.string.take_attention_success);
                        } else {
                            ToastUtils.showShort(R.string.cancel_attention_success);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void materialCount(final String id, String type) {
        getModel().materialCount(id, type)
                .compose(RxSchedulers.applySchedulers2(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialCount>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialCount> result) {
                        if (result == null || result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        MaterialCountBus bus = new MaterialCountBus();
                        bus.setCountNum(result.getData().getCountNum());
                        bus.setCountType(result.getData().getCountType());
                        bus.setId(id);
                        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_COUNT, bus));
                    }

                    @Override
                    public void onFailure(String message, boolean activityToLogin) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    protected <T> LifecycleProvider<T> getLifecycleProvider() {
        if (context != null && context instanceof LifecycleProvider) {
            return (LifecycleProvider<T>) context;
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

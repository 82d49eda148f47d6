/*
 * Sends a follow or unfollow request for a user and spreads the outcome. The view that triggered
 * it is disabled while the request runs. The new follow status and fan count are posted on RxBus,
 * and a toast confirms the action or shows the error. The view passed in may be null, in which
 * case only the request and its results are handled.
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
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsHeadContract;
import com.cynolor.app.store.ui.tabMaterial.model.PersonDetailsHeadModel;

public class PersonDetailsHeadPresenter extends BasePresenter<IPersonDetailsHeadContract.Model,
        IPersonDetailsHeadContract.View> implements IPersonDetailsHeadContract.Presenter {
    @Override
    protected IPersonDetailsHeadContract.Model createModel() {
        return new PersonDetailsHeadModel();
    }

    @Override
    public void addAttention(final View view, String uid, final String operatorType) {
        // Disabling the trigger first stops repeated taps from sending overlapping requests; it is
        // re-enabled in onComplete and onError below, the two terminal callbacks.
        if (view != null){
            view.setEnabled(false);
        }
        getModel().addAttention(uid, operatorType)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Follow>(getView(), false) {
                    @Override
                    public void onComplete() {
                        // super is called first so the base observer finishes its own handling
                        // before the view is enabled again.
                        super.onComplete();
                        if (view != null){
                            view.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null){
                            view.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<Follow> result) {
                        if (result != null && result.getData() != null) {
                            FollowBus bus = new FollowBus();
                            bus.setAttention_status(result.getData().getAttentionStatus());
                            bus.setFans_num(result.getData().getFansNum());
                            // The requested uid is attached so receivers of the bus event can tell
                            // which user's follow state changed.
                            bus.setUid(uid);
                            // 14: follow state changed
                            RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_FOLLOW,bus));
                            // operatorType "1" is treated as a follow action and picks the
                            // follow-success toast; any other value, including null, gets the
                            // unfollow-success text.
                            if ("1".equals(operatorType)){
                                ToastUtils.showShort(R.string.take_attention_success);
                            }else {
                                ToastUtils.showShort(R.string.cancel_attention_success);
                            }
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failures, including the null-result case above, are only shown as a
                        // toast; no view callback is made.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}

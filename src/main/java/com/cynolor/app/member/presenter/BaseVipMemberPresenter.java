/*
 * Loads a page of member cards for a level through BaseVipMemberModel and passes the list to the
 * view.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.MemberCard;
import com.cynolor.app.member.contract.IBaseVipMemberContract;
import com.cynolor.app.member.model.BaseVipMemberModel;

import java.util.List;

public class BaseVipMemberPresenter extends BasePresenter<IBaseVipMemberContract.Model, IBaseVipMemberContract.View> implements IBaseVipMemberContract.Presenter {

    @Override
    protected IBaseVipMemberContract.Model createModel() {
        return new BaseVipMemberModel();
    }
    @Override
    public void getVipMember(int page, int level) {
        // The request is composed with the scheduler transformer built from the lifecycle provider
        // before the observer subscribes.
        getModel().getVipMember(page, level)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MemberCard>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MemberCard>> baseHttpResult) {
                        getView().getVipMemberList(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the view's getVipMemberList gets null, so it has to tell a
                        // failed load apart from a list. The message is then shown as a short
                        // toast.
                        getView().getVipMemberList(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }

}

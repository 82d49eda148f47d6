/*
 * Binds a user to a parent user and looks up a user by invite code. submitInviteCode sends both
 * ids in a request body and reports only a success flag, toasting the message itself on failure.
 * getUser reports a flag, a message and a PersonInfo in one view callback and leaves showing the
 * error to the view.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.box.contract.IBindSuperiorsContract;
import com.cynolor.app.box.model.BindSuperiorsModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BindSuperiorsPresenter extends BasePresenter<IBindSuperiorsContract.Model, IBindSuperiorsContract.View> implements IBindSuperiorsContract.Presenter {
    @Override
    protected IBindSuperiorsContract.Model createModel() {
        return new BindSuperiorsModel();
    }

    @Override
    public void submitInviteCode(String parentUserId, String userId) {
        // The ids go into the map exactly as given, under the keys parentUserId and userId.
        Map<String, String> map = new HashMap<>();
        map.put("parentUserId", parentUserId);
        map.put("userId", userId);
        RequestBody requestBody = RequestBodyUtils.change(map);

        getModel().submitInviteCode(requestBody)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().showBindInviteStatus(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().showBindInviteStatus(false);
                        // Failure is shown as a toast from here, not through the view, which gets
                        // only the false flag.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void getUser(String inviteCode) {
        getModel().getUser(inviteCode)
                .compose(RxSchedulers.<BaseHttpResult<PersonInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonInfo> result) {
                        // On success the message slot is an empty string; on failure it carries
                        // errorMsg and the PersonInfo is null.
                        getView().onGetUser(true, "", result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().onGetUser(false, errorMsg, null);
                    }
                });
    }
}

/*
 * Fetches the chat token for a live round and, on success, shares it with the live data and IM
 * helpers and starts the IM client. A failed fetch is retried every two seconds while the view's
 * activity is alive. The presenter also looks up a chatroom user and returns the result to the
 * view with the message content and name the caller passed in. Both requests run through the model
 * and RxSchedulers bound to the presenter's lifecycle provider.
 */
package com.cynolor.app.live.presenter;

import android.os.Handler;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.Forbidden;
import com.cynolor.app.live.contract.ILiveIMContract;
import com.cynolor.app.live.model.LiveIMModel;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;

public class LiveIMPresenter extends BasePresenter<ILiveIMContract.Model, ILiveIMContract.View> implements
        ILiveIMContract.Presenter {

    private ChatTokenBean chatTokenBean;
    /**
     * Handler() binds to the Looper of the thread that builds the presenter, so the retry runnable
     * runs on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected ILiveIMContract.Model createModel() {
        return new LiveIMModel();
    }

    @Override
    public void getChatToken(final String roundId) {
        getModel().getChatToken(roundId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<ChatTokenBean>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<ChatTokenBean> result) {
                super.onSuccess(result);
                // The round id is written into the bean before it is stored or shared, so every
                // holder sees which round the token belongs to. setToken runs before start, so the
                // IM client starts with this token.
                result.getData().setRoundId(roundId);
                LiveIMPresenter.this.chatTokenBean = result.getData();
                LiveDataUtils.getInstance().setChatTokenBean(result.getData());
                ImDealUtils.getInstance().setToken(result.getData());
                ImDealUtils.getInstance().start(getView().getActivity());

            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                // Clearing pending callbacks first keeps at most one retry queued. The retry
                // repeats every 2000 ms until a fetch succeeds or the activity is gone or
                // finishing.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null && getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                            getChatToken(roundId);
                        }
                    }
                }, 2000);

            }
        });
    }

    @Override
    public void getLiveUser(String chatroomNumber, String userId, final String imContent, final String imName) {
        getModel().getLiveUser(chatroomNumber, userId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Forbidden>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Forbidden> result) {
                super.onSuccess(result);
                // A missing body goes to this observer's own onFailure with the generic
                // unknown-error text, which shows it as a toast.
                if (result != null && result.getData() != null) {
                    getView().getLiveUserSuc(result.getData(), imContent, imName);
                } else
                    onFailure( CommonUtils.getString( R.string.error_unknow ), true );
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                ToastUtils.showShort( msg );
            }
        });
    }

    /**
     * Null until the first successful getChatToken; after that, the last token received.
     */
    public ChatTokenBean getChatTokenBean() {
        return chatTokenBean;
    }
}

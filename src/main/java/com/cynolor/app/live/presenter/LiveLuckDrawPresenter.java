/*
 * Loads the winner list for a lottery round and hands it to the view. When the load fails the view
 * gets null, so it can handle a missing list. The second argument to showWinningList is false on
 * both paths.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.function.RetryWithDelay;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LuckDrawEnd;
import com.cynolor.app.live.contract.ILiveLuckDrawContract;
import com.cynolor.app.live.model.LiveLuckDrawModel;

public class LiveLuckDrawPresenter extends BasePresenter<ILiveLuckDrawContract.Model, ILiveLuckDrawContract.View> implements
        ILiveLuckDrawContract.Presenter {

    @Override
    protected LiveLuckDrawModel createModel() {
        return new LiveLuckDrawModel();
    }

    @Override
    public void getWinningList(String roundId) {
        getModel()
                .getWinningList( roundId )
                .compose( RxSchedulers.<BaseHttpResult<LuckDrawEnd>>applySchedulers( getLifecycleProvider() ) )
                .retryWhen( new RetryWithDelay( 2, 2000 ) )
                .subscribe( new MyBaseObserver<LuckDrawEnd>( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult<LuckDrawEnd> result) {
                        super.onSuccess( result );
                        // A success with no data shows nothing, unlike a failure, which still
                        // calls the view with null.
                        if (result != null && result.getData() != null) {
                            getView().showWinningList( result.getData(), false );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showWinningList( null, false );
                    }
                } );
    }

}

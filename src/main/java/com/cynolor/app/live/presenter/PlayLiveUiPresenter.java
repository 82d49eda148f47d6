/*
 * Presenter for the play screen's UI layer; it only creates a PlayLiveUiModel, and everything else
 * comes from BasePresenter.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.live.contract.IPlayLiveUiContract;
import com.cynolor.app.live.model.PlayLiveUiModel;

public class PlayLiveUiPresenter extends BasePresenter<IPlayLiveUiContract.Model, IPlayLiveUiContract.View> implements IPlayLiveUiContract.Presenter {
    @Override
    protected IPlayLiveUiContract.Model createModel() {
        return new PlayLiveUiModel();
    }
}

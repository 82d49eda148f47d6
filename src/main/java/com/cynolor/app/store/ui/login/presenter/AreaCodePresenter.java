/*
 * Loads the region list for the area-code picker and filters it locally as the user types. getData
 * stores the server list in listAll and shows it. search waits until typing has paused for 400 ms,
 * then doSearch filters listAll by substring and replaces the view's list with the matches. A
 * search made before getData succeeds does nothing.
 */
package com.cynolor.app.store.ui.login.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.GlobalRegion;
import com.cynolor.app.store.ui.login.contract.IAreaCodeContract;
import com.cynolor.app.store.ui.login.model.AreaCodeModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AreaCodePresenter extends BasePresenter<IAreaCodeContract.Model, IAreaCodeContract.View> implements IAreaCodeContract.Presenter {

    /**
     * Holds the pending delayed search. It is replaced on every search call and disposed if it is
     * still waiting.
     */
    private Disposable countDownTimer;
    /**
     * Full, unfiltered list from the last successful getData. Searches always filter this list,
     * never the matches currently shown; it is null until the first success.
     */
    private List<GlobalRegion> listAll;

    @Override
    protected IAreaCodeContract.Model createModel() {
        return new AreaCodeModel();
    }

    @Override
    public void getData() {
        getModel().getGlobalRegion()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<GlobalRegion>>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<GlobalRegion>> data) {
                        // A response without a payload goes to onFailure with the generic
                        // unknown-error string instead of showing an empty list.
                        if (data == null || data.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // Stored before display so that later searches have the full list to
                        // filter.
                        setListAll(data.getData());
                        getView().setListData(true, data.getData(), true);
                    }

                    @Override
                    public void onFailure(String message, boolean toastShow) {
                        // toastShow is ignored here, and list errors always go to onListError.
                        getView().onListError(message);
                    }
                });
    }

    @Override
    public List<GlobalRegion> getListAll() {
        return listAll;
    }

    public void setListAll(List<GlobalRegion> listAll) {
        this.listAll = listAll;
    }

    @Override
    public void search(String key) {
        // Debounce: a new search cancels the pending one
        if (countDownTimer != null && !countDownTimer.isDisposed()) {
            // Once the 400 ms delay has fired, the finished subscription already reports as
            // disposed, so this only cancels a search that is still waiting.
            countDownTimer.dispose();
        }
        // Each call restarts a 400 ms wait. Typing three characters 100 ms apart runs doSearch
        // once, at 600 ms, with the last key.
        countDownTimer = Observable.just("").delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> doSearch(key));
    }

    private void doSearch(String key) {

        // There is nothing to filter until getData has succeeded.
        if (getListAll() == null) {
            return;
        }
        getView().showLoading();
        final List<GlobalRegion> list = new ArrayList<>();

        Observable.fromIterable(getListAll())
                .filter(new Predicate<GlobalRegion>() {
                    @Override
                    public boolean test(@NonNull GlobalRegion globalRegion) throws Exception {
                        // Case-sensitive substring match on either field. An empty key matches
                        // every region, so clearing the search shows the whole list again. For
                        // example, the key 44 keeps any region whose number contains 44.
                        if (globalRegion.getCountry_cn().contains(key)) {
                            return true;
                        }
                        if (globalRegion.getNumber().contains(key)) {
                            return true;
                        }
                        return false;
                    }
                })
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new Observer<GlobalRegion>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GlobalRegion region) {
                        // Matches collect in the local list and reach the view together in
                        // onComplete.
                        list.add(region);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here. The result replaces the shown list, even when it
                        // is empty.
                        getView().hideLoading();
                        getView().setListData(true, list, true);
                    }
                });
    }
}

/*
 * Drives the college article tab through three independent requests: a paged article list, a
 * counter for one item and one article's detail. Each request takes an Observable from the model,
 * runs the work off the main thread and delivers the result on it. It subscribes a MyBaseObserver
 * whose callbacks call the matching view method. The list and detail requests use
 * RxSchedulers.applySchedulers with the lifecycle provider, while the counter request sets the io
 * and main-thread schedulers directly.
 */
package com.cynolor.app.store.ui.tabStrategy.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollegeTab2Contract;
import com.cynolor.app.store.ui.tabStrategy.model.BusinessCollegeTab2Model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BusinessCollegeTab2Presenter extends BasePresenter<IBusinessCollegeTab2Contract.Model, IBusinessCollegeTab2Contract.View>
        implements IBusinessCollegeTab2Contract.Presenter {

    @Override
    protected BusinessCollegeTab2Model createModel() {
        return new BusinessCollegeTab2Model();
    }


    @Override
    public void getArticleList(final boolean isRefresh, final String channelId, final int sortColumn, final int pageNum, final int pageSize) {
        getModel()
                .getBussinessCollegeArticleList(channelId, sortColumn, pageNum, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<BussinessCollegeSearch>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BussinessCollegeSearch>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BussinessCollegeSearch> result) {
                           // A missing wrapper, data or busArticleList is reported as the generic
                           // unknown error through onFailure, which passes it to the view's
                           // onError.
                           if(result!=null&&result.getData()!=null&&result.getData().busArticleList!=null){
                               List<BussinessCollegeArticle> list = result.getData().busArticleList;
                               // isNoMore is true when the page came back shorter than requested.
                               // With pageSize 10, a list of 10 items gives false and a list of 7
                               // gives true, so a final page of exactly pageSize items still
                               // reports that more may follow.
                               BusinessCollegeTab2Presenter.this.getView().setData(isRefresh,list,list.size()>=pageSize?false:true);
                           }else onFailure(CommonUtils.getString(R.string.error_unknow),true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {
                        BusinessCollegeTab2Presenter.this.getView().onError(msg);
                    }

                });
    }

    @Override
    public void getCounter(String typeVideo, final long id) {
        getModel()
                .getCounter(typeVideo,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        // A null count is dropped. Otherwise the count is unboxed into
                        // setCounter's int and passed along with the captured id.
                        if(result.getData()!=null){
                            BusinessCollegeTab2Presenter.this.getView().setCounter(id,result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {

                    }

                });
    }

    @Override
    public void getArticleDetail(final long articleId) {
        getModel()
                .getBussinessArticleDetail(articleId)
                .compose(RxSchedulers.<BaseHttpResult<BussinessCollegeArticle>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BussinessCollegeArticle>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BussinessCollegeArticle> result) {
                        // Success always reports true, together with the article id captured from
                        // the call, so the view can match the detail to the item that asked for
                        // it.
                        BusinessCollegeTab2Presenter.this.getView().getArticleDetail(true,articleId,result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {
                        // On failure the view is still called, with false and null data for the
                        // same article id, and the message is then shown as a short toast.
                        BusinessCollegeTab2Presenter.this.getView().getArticleDetail(false,articleId,null);
                        ToastUtils.showShort(msg);
                    }

                });
    }

}

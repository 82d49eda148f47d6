/*
 * Drives an approval screen made of one paged list of SubscribeGoodsInfo records, with approve
 * actions on single rows. The page counter is state shared between getList calls. A refresh
 * restarts it at 1, and each successful load advances it, so the next call without refresh fetches
 * the following page. approve carries the row position back to the view with its result.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.model.ApproveModel;

import java.util.ArrayList;
import java.util.List;

public class ApprovePresenter extends BasePresenter<IApproveContract.Model, IApproveContract.View> implements IApproveContract.Presenter {

    /**
     * Next page to request, starting at 1; it changes only when a refresh resets it and when a
     * list load succeeds.
     */
    private int page = 1;
    /**
     * Every list request asks for 20 items.
     */
    private int pageSize = 20;

    @Override
    protected IApproveContract.Model createModel() {
        return new ApproveModel();
    }

    @Override
    public void approve(int id, int status, String remark, final int position) {
        // position is not sent to the model; it is final so the inner callbacks can hand it back
        // to showResult with either outcome.
        getModel().approve(id, status, remark).compose(RxSchedulers.<BaseHttpResult<SubscribeGoodsInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubscribeGoodsInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubscribeGoodsInfo> result) {
                        getView().showResult(result.isSuccessFul(), result.getData(), position);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showResult(false, null, position);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getList(boolean isRefresh, int type) {
        // Delegates to the three-argument overload with an empty keyword, so both overloads share
        // the same page counter.
        getList(isRefresh, type, "");
    }

    @Override
    public void getList(final boolean isRefresh, int type, String keyword) {
        if (isRefresh) {
            page = 1;
        }
        getModel().getList(type, keyword, page, pageSize).compose(RxSchedulers.<BaseHttpResult<List<SubscribeGoodsInfo>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<SubscribeGoodsInfo>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<SubscribeGoodsInfo>> result) {
                        // Advancing only on success means a failed load keeps the same page, so a
                        // retry asks for it again; e.g. a refresh requests page 1, success sets
                        // page to 2, and the next load-more requests page 2.
                        page++;
                        getView().showList(true, isRefresh, CollectionUtil.getNotNull(result.getData()));
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // On failure the view gets an empty list instead of null, with the
                        // caller's isRefresh flag, before the error is shown.
                        getView().showList(false, isRefresh, new ArrayList<SubscribeGoodsInfo>());
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}

/*
 * Fetches tracking records and recommended goods for an order page, and turns one shipment into
 * the rows a multi-type list shows. getExpress and getSubjectHot each run a model request through
 * RxSchedulers bound to the view's lifecycle, then pass the view the data and a success flag;
 * getExpress also passes back the refresh flag. addExpressItem builds the rows: addExpressHead
 * makes the header row and addExpressListItem makes the tracking rows. Each row is wrapped in a
 * LayoutWrapper tagged with a numeric layout type.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.goods.ExpressHistoryItem;
import com.cynolor.app.store.entity.resp.goods.ExpressInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.contract.IExpressContract;
import com.cynolor.app.store.ui.order.action.model.ExpressModel;

import java.util.ArrayList;
import java.util.List;

public class ExpressPresenter extends BasePresenter<IExpressContract.Model, IExpressContract.View> implements IExpressContract.Presenter {

    @Override
    protected IExpressContract.Model createModel() {
        return new ExpressModel();
    }

    @Override
    public void getExpress(String expressNo, final boolean isRefresh) {
        getModel().getExpressList(expressNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Express>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Express>> result) {
                        // isRefresh is captured as final so the callback can hand the same flag
                        // back to the view on both success and failure.
                        getView().showExpressInfos(true, result.getData(), isRefresh);
                    }


                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showExpressInfos(false, null, isRefresh);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * 获取订单底部推荐商品
     */
    @Override
    public void getSubjectHot(SubjectRequestBody requestBody) {
        getModel().getSubjectDetail(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                        // Success passes an empty string as the message; failure passes the server
                        // message and, unlike getExpress, does not call showError.
                        getView().onGetSubjectHot(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetSubjectHot(false, null, msg);
                    }
                });
    }

    /**
     * 加载物流头进度信息(只针对一条物流信息)
     */
    public List addExpressItem(Express express, List mDataList) {
        // Holds only the rows built in this call; they are returned even when they are also
        // appended to mDataList.
        List dataBean = new ArrayList();
        LayoutWrapper expressHead = addExpressHead(express);

        if (expressHead != null) {
            dataBean.add(expressHead);
        }


        // A null express gives a null header and no tracking rows, so an empty list comes back.
        List expressListItem = express == null ? null : addExpressListItem(express);

        // Tracking rows are added only after a header row has been added.
        if (expressListItem != null && !dataBean.isEmpty()) {
            dataBean.addAll(expressListItem);
        }


        // When mDataList is null the rows are only returned, and the caller must add them itself.
        if (mDataList != null) {
            mDataList.addAll(dataBean);
        }

        return dataBean;
    }

    /**
     * 加载物流头在当前页面
     */
    public LayoutWrapper addExpressHead(Express express) {
        if (express == null) {
            return null;
        }


        // Copies only the number, phone, status and name fields; the tracking messages stay on the
        // Express and are handled by addExpressListItem.
        ExpressInfo expressInfo =
                new ExpressInfo();
        expressInfo.express_no = express.express_no;
        expressInfo.tel = express.tel;
        expressInfo.status = express.status;
        expressInfo.name = express.name;

        return new LayoutWrapper(17, expressInfo);

    }

    /**
     * 加载物流尾
     */


    public List addExpressListItem(Express express) {
        // Expects a non-null express, because its message list is read without a check;
        // addExpressItem guards this before calling.
        List dataBean = new ArrayList();
        if (express.express_message_list != null && !express.express_message_list.isEmpty()) {
            if (express.express_message_list.size() > 1) {
                //大于一条的包含物流第一条,中间条和轨迹点
                for (int i = 0; i < express.express_message_list.size(); i++) {
                    ExpressHistoryItem expressMessageList = express.express_message_list.get(i);
                    // Layout types follow position: three messages give rows of types 51, 34 and
                    // 52, while a lone message gets 53 instead.
                    int layout = 34;
                    if (i == 0) {
                        layout = 51;
                    } else if (i == express.express_message_list.size() - 1) {
                        layout = 52;
                    }
                    dataBean.add(new LayoutWrapper(layout, expressMessageList));
                }
            } else {
                //只包含一条物流信息
                dataBean.add(new LayoutWrapper(53, express.express_message_list.get(0)));
            }
        } else {
            //空物流信息
            ExpressHistoryItem info = new ExpressHistoryItem();
            // An absent or empty message list still yields one row: a placeholder item of type 53
            // carrying this fixed text.
            info.msg = "暂无物流";
            dataBean.add(new LayoutWrapper(53, info));
        }

        return dataBean;
    }


}

/*
 * Loads the pay-detail data for a membership card and places member-card orders. `getData` either
 * uses a given id directly or, for VIP and diamond, first fetches the member center to find the
 * upgrade id. Both paths run through `getMemberCarDetail`, which preselects the first gift and the
 * first pay option before the view gets the data. Ordering uses `isCreateOrderNo`: while it is
 * false the caller's order number is paid directly, and once an order response succeeds it becomes
 * true, so later calls build a new order number before paying. `verifyPassword` reports to the
 * view separately.
 */
package com.cynolor.app.member.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberGiftBean;
import com.cynolor.app.member.bean.MemberPayBean;
import com.cynolor.app.member.bean.MemberPayDetailBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.contract.IMemberPayContract;
import com.cynolor.app.member.model.MemberPayModel;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MemberPayPresenter extends BasePresenter<IMemberPayContract.Model, IMemberPayContract.View> implements IMemberPayContract.Presenter {

    @Override
    protected IMemberPayContract.Model createModel() {
        return new MemberPayModel();
    }

    @Override
    public void getData(@IMemberType.IType int memberType, String id) {//memberType为选择的 订单type
        // A non-empty id takes precedence over `memberType`.
        if (!TextUtils.isEmpty(id)) {
            // The id is stored before the request, so `getId` returns it even if the detail
            // request fails.
            setId(id);
            getMemberCarDetail(getModel().getMemberCarDetail(id));
        } else if (memberType == IMemberType.IType.VIP || memberType == IMemberType.IType.DIAMOND) {
            // look up the upgrade id for the chosen type first
            getMemberCarDetail(
                    getModel().getMemberCenter()
                            .flatMap(new Function<BaseHttpResult<MemberCenterBean>, Observable<BaseHttpResult<MemberPayDetailBean>>>() {
                                @Override
                                public Observable<BaseHttpResult<MemberPayDetailBean>> apply(@NonNull BaseHttpResult<MemberCenterBean> memberCenterBeanBaseHttpResult) throws Exception {
                                    if (memberCenterBeanBaseHttpResult != null && memberCenterBeanBaseHttpResult.getData() != null) {
                                        String memberId = null;
                                        // The outer check already limits `memberType` to VIP or
                                        // diamond, so `memberId` stays null only when the bean has
                                        // no upgrade id for that type.
                                        switch (memberType) {
                                            case IMemberType.IType.VIP:
                                                memberId = memberCenterBeanBaseHttpResult.getData().getUpgradeVipMemberID();
                                                break;
                                            case IMemberType.IType.DIAMOND:
                                                memberId = memberCenterBeanBaseHttpResult.getData().getUpgradeDiamondMemberID();
                                                break;
                                        }
                                        if (memberId != null) {
                                            setId(memberId);
                                            return getModel().getMemberCarDetail(memberId);
                                        } else {
                                            // The exception becomes an error of the stream handed
                                            // to `getMemberCarDetail`, so no detail request is
                                            // made.
                                            throw new IllegalArgumentException(CommonUtils.getString(R.string.error_unknow));
                                        }
                                    } else {
                                        throw new IllegalArgumentException(CommonUtils.getString(R.string.error_unknow));
                                    }
                                }
                            })
            );
        } else {
            // Any other type without an id shows an error and makes no request.
            getView().setError(CommonUtils.getString(R.string.error_unknow));
        }
    }

    @Override
    public void getMemberCarDetail(Observable observable) {
        // The parameter is a raw `Observable`; it must emit `BaseHttpResult` of
        // `MemberPayDetailBean`, because the map step casts to that type.
        observable.map(new Function<BaseHttpResult<MemberPayDetailBean>, BaseHttpResult<MemberPayDetailBean>>() {
            @Override
            public BaseHttpResult<MemberPayDetailBean> apply(@NonNull BaseHttpResult<MemberPayDetailBean> memberPayResultBean) throws Exception {
                if (memberPayResultBean != null && memberPayResultBean.getData() != null) {
                    if (!CollectionUtil.isEmptyOrNull(memberPayResultBean.getData().getListGift())) {
                        // Only the first gift is marked selected; a null or empty list is left
                        // untouched.
                        memberPayResultBean.getData().getListGift().get(0).setSelect(true);
                    }
                    if (!CollectionUtil.isEmptyOrNull(memberPayResultBean.getData().getListPay())) {
                        // The first pay option is checked through its public field; a null or
                        // empty list is skipped.
                        memberPayResultBean.getData().getListPay().get(0).isCheck = true;
                    }
                }
                return memberPayResultBean;
            }
        })
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MemberPayDetailBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MemberPayDetailBean> resp) {
                        // Unlike the member center load, a response with null data is treated as a
                        // failure here.
                        if (resp != null && resp.getData() != null) {
                            getView().setData(resp.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().setError(msg);
                    }
                });
    }

    @Override
    public void getMemberCardOrder(String couponActivityId, Goods goods, String orderNo, String id, String goodsId, int goodsType) {
        getMemberCardOrder(
                isCreateOrderNo ?
                        getModel()
                                .buildMemberOrder()//*创建
                                .flatMap(new Function<BaseHttpResult<String>, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(@NonNull BaseHttpResult<String> stringBaseHttpResult) throws Exception {
                                        // A build response without data ends the stream with an
                                        // error instead of making a pay request.
                                        if (stringBaseHttpResult == null || stringBaseHttpResult.getData() == null) {
                                            throw new IllegalArgumentException(CommonUtils.getString(R.string.error_unknow));
                                        }
                                        String noId = stringBaseHttpResult.getData();
                                        // The newly built order number replaces the caller's
                                        // `orderNo` in the pay request.
                                        return getModel().getMemberCardOrder(couponActivityId, noId, id, goodsId, goodsType);//*支付
                                    }
                                })
                        :
                        getModel().getMemberCardOrder(couponActivityId, orderNo, id, goodsId, goodsType),//*直接支付
                goods);
    }

    @Override
    public void verifyPassword(String orderId, String password, Goods goods, String tips) {
        getModel().verifyPassword(orderId, password).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult resp) {
                        getView().verifyPasswordSuc(goods, tips);
                    }

                    @Override
                    public boolean onFailure(int code, Exception e, boolean isNetError) {
                        // The base handling runs first; then the view gets the code and the
                        // exception message, and the base result is returned unchanged.
                        boolean result = super.onFailure(code, e, isNetError);
                        getView().verifyPasswordFail(code, e.getMessage());
                        return result;
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                    }
                });
    }

    private void getMemberCardOrder(Observable observable, final Goods goods) {
        observable.compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> resp) {
                        if (resp != null && resp.getData() != null) {
                            // After the first successful order response, every later call builds a
                            // fresh order number before paying.
                            isCreateOrderNo = true;
                            getView().getMemberCardOrderSuc(resp.getData(), goods);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failure only shows a toast; the view gets no callback.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * This is false by default, so the first order call pays with the order number the caller
     * passed.
     */
    private boolean isCreateOrderNo;

    /**
     * This is the id of the last detail request, set by `getData` before the request starts.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

/*
 * Drives the member payment flow: loading card info and card detail, creating a member card order,
 * and checking the payment password. Password checking is a chain: a public key is fetched from
 * the account service, then the signed password is sent to the store service with the order
 * number.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberPayDetailBean;
import com.cynolor.app.member.contract.IMemberPayContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MemberPayModel extends BaseModel implements IMemberPayContract.Model {
    @Override
    public Observable<BaseHttpResult<MemberCenterBean>> getMemberCenter() {
        return RetrofitUtils.getMemberService().getMemberCardInfo();
    }

    @Override
    public Observable<BaseHttpResult<MemberPayDetailBean>> getMemberCarDetail(String id) {
        return RetrofitUtils.getMemberService().getMemberCardDetail(id);
    }

    @Override
    public Observable<BaseHttpResult<String>> getMemberCardOrder(String couponActivityId, String orderNo, String upgradeMakeMoneyMemberId, String goodsId, int goodsType) {
        return RetrofitUtils.getMemberService().getMemberCardOrder(couponActivityId, orderNo, upgradeMakeMoneyMemberId, goodsId, goodsType);
    }

    @Override
    public Observable<BaseHttpResult<String>> buildMemberOrder() {
        return RetrofitUtils.getMemberService().buildMemberOrder(null);
    }

    @Override
    public Observable<BaseHttpResult> verifyPassword( final String order_no, final String password) {
        // The store request can only start after the key response arrives, and an error from the
        // key request ends the chain before any password is sent.
        return RetrofitUtils.getAccountService().getPublicKey("").flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> baseHttpResult) throws Exception {
                // The password is signed with the key taken from the response data, so the store
                // request carries signPassword, not the raw password. An exception thrown here
                // surfaces as an error on the returned Observable.
                String signPassword = RsaUtils.sign(password, baseHttpResult.getData());
                return RetrofitUtils.getStoreService().verifyPassword(order_no, signPassword, 1);
            }
        });
    }
}

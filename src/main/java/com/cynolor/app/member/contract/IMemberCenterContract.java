/*
 * Defines the roles for a member center. The model fetches the center data and discounted goods as
 * Observables of BaseHttpResult, and the presenter loads them into the view. The presenter's
 * select and selectDefault choose a combo, the view's select receives the resulting type, price
 * and privileges, and the getSelect methods read the choice back.
 */
package com.cynolor.app.member.contract;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberComboBean;
import com.cynolor.app.member.bean.status.IMemberType;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

public interface IMemberCenterContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<MemberCenterBean>> getMemberCenter();

        Observable<BaseHttpResult<FreeGetBean>> getDiscountGoodsList(int discountType);
    }

    interface Presenter extends IPresenter<View>{
        void getData(boolean isShowLoading);

        void select(@IMemberType.IType int type,MemberComboBean memberComboBean);

        void getDiscountGoodsList(int discountType);

        void selectDefault();
        //选择的id
        String getSelectId();

        //选择的价格
        BigDecimal getSelectPrice();

        //选择的特权
        List getSelectPrivilege();
    }

    interface View extends IView{
        void setData(MemberCenterBean memberCenterBean);

        void setError(String error);

        void getDiscountGoodsListResult(FreeGetBean freeGetBean);

        void select(@IMemberType.IType int type, BigDecimal price, List privileges);

        /**
         * Returns the view's adapter of MemberComboBean items, so the presenter side can reach the
         * combos.
         */
        BaseNewAdapter<MemberComboBean> getComboAdapter();
    }
}

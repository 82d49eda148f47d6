package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

import io.reactivex.Observable;

public interface IBaseFriendContract {
    interface Model extends IModel{

        Observable<BaseHttpResult<FriendBean>> getFriendList(long startTime, long endTime, int pageNo, int type);

        //虚拟手机号
        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * Takes a FilterPage, while the model call takes startTime, endTime, pageNo and type as
         * separate values.
         */
        void getFriendList(FilterPage filterPage);
        //虚拟手机号
        void virtualMobile(String targetUserId, String userId);
    }

    interface View extends IView{
        /**
         * isSuccess comes with each page of friends and with each virtual-number result.
         */
        void showFriendList(boolean isSuccess, FriendBean friendBean);

        //虚拟手机号
        void showVirtualMobile(boolean isSuccess, VirtualMobileEntity virtualMobileEntity);

    }


}

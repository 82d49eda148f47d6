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

        Observable<BaseHttpResult<FriendBean>> getFriendList(long agentId, long memberType, int page, int size);

        //虚拟手机号
        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String phone, String userId);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * Takes a FilterPage, while the model call takes agentId, memberType, page and size as
         * separate values.
         */
        void getFriendList(FilterPage filterPage);
        //虚拟手机号
        void virtualMobile(String phone, String userId);
    }

    interface View extends IView{
        /**
         * isLoadMore comes with each page of friends; virtual-number results come with the isCX
         * flag.
         */
        void showFriendList(boolean isLoadMore, FriendBean friendBean);

        //虚拟手机号
        void showVirtualMobile(boolean isCX, VirtualMobileEntity virtualMobileEntity);

    }


}

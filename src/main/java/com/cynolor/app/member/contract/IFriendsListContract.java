package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.bean.FriendStatistics;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

import io.reactivex.Observable;

/**
 * Repeats the friend-list and virtual-number methods of IBaseFriendContract with the same
 * signatures, and adds member info and friend statistics.
 */
public interface IFriendsListContract {
    interface Model extends IModel{

        Observable<BaseHttpResult<FriendBean>> getFriendList(long agentId, long memberType, int page, int size);

        Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo();

        Observable<BaseHttpResult<FriendStatistics>> getFriendStatistics(String agentId);

        //虚拟手机号
        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String phone, String userId);
    }

    interface Presenter extends IPresenter<View>{

        void getFriendList(FilterPage filterPage);

        void getMemberInfo();

        /**
         * The model call takes only the String agentId. The view's getFriendStatistics receives an
         * int agentId along with the result.
         */
        void getFriendStatistics(String agentId,int agentId1);

        //虚拟手机号
        void virtualMobile(String phone, String userId);
    }

    interface View extends IView{
        void showFriendList(boolean isLoadMore, FriendBean friendBean);

        void getMemberInfoResult(MyMemberInfo myMemberInfo);

        void getFriendStatistics(FriendStatistics friendStatistics, int agentId);

        //虚拟手机号
        void showVirtualMobile(boolean isCX, VirtualMobileEntity virtualMobileEntity);

    }
}

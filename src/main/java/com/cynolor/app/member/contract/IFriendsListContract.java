/*
 * Defines the model, presenter and view roles for a friends list. The presenter takes requests
 * from the view and calls the model, whose methods each return an RxJava Observable of a
 * BaseHttpResult. The result then goes back to a view callback. Friend pages, member info,
 * per-friend statistics and virtual phone numbers are four separate request paths.
 */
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

public interface IFriendsListContract {
    interface Model extends IModel{

        /**
         * Start and end times are long values, and paging and type are ints, while the presenter's
         * getFriendList takes them bundled in a FilterPage.
         */
        Observable<BaseHttpResult<FriendBean>> getFriendList(long startTime, long endTime, int pageNo, int type);

        Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo();

        Observable<BaseHttpResult<FriendStatistics>> getFriendStatistics(String userId);

        //虚拟手机号
        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId);
    }

    interface Presenter extends IPresenter<View>{

        void getFriendList(FilterPage filterPage);

        void getMemberInfo();

        /**
         * The model call takes only the String userId. The view's getFriendStatistics receives the
         * userId and the int position along with the result.
         */
        void getFriendStatistics(String userId,int position);

        //虚拟手机号
        void virtualMobile(String targetUserId, String userId);
    }

    interface View extends IView{
        void showFriendList(boolean isSuccess, FriendBean friendBean);

        void getMemberInfoResult(MyMemberInfo myMemberInfo);

        void getFriendStatistics(FriendStatistics friendStatistics, String userId, int position);

        //虚拟手机号
        void showVirtualMobile(boolean isSuccess, VirtualMobileEntity virtualMobileEntity);

    }
}

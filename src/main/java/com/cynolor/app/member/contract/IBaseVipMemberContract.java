package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCard;

import io.reactivex.Observable;

import java.util.List;

/**
 * The model returns the wrapped list for page and level, and the view receives the bare
 * MemberCard list.
 */
public interface IBaseVipMemberContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<List<MemberCard>>> getVipMember(int page, int level);
    }

    interface Presenter extends IPresenter<View> {
        void getVipMember(int page,int level);
    }

    interface View extends IView {
        void getVipMemberList(List<MemberCard> memberCardList);
    }


}

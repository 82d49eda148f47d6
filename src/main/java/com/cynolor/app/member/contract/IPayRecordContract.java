/*
 * Defines the roles for a paged list of payment records. The model returns pages of PayRecordBean
 * for a page and size, and the view is an IListView with no methods of its own.
 */
package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.PayRecordBean;

import io.reactivex.Observable;

import java.util.List;

public interface IPayRecordContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<List<PayRecordBean>>> getPayRecord(int page, int size);
    }

    interface Presenter extends IPresenter<View>{
        void getData(boolean isRefresh, int page, int size);
    }


    interface View extends IListView{

    }
}

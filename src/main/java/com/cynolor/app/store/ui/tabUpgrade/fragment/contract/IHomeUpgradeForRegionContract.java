/*
 * MVP contract for the region upgrade page. The Model fetches benefit, course, subject, article
 * and refer data as RxJava Observables of BaseHttpResult. The Presenter combines these requests
 * and passes the results to the View. The View takes whole row lists through setAllData and
 * setSubjectData, and answers queries such as login state, Context and adapter size.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.contract;

import android.content.Context;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.newCommission.NewUpRefer;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeCourseListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public interface IHomeUpgradeForRegionContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<UpRefer>>getRefer();
        Observable<BaseHttpResult<UpgradeUserBean>> getUpgradeBenefit();
        Observable<BaseHttpResult<UpgradeCourseListBean>> getCourse();
        Observable<BaseHttpResult<NewUpRefer>> getReferByUserId(@Body RequestBody body);
        Observable<BaseHttpResult<UpgradeSubject>> getSubjectDetail(SubjectRequestBody subjectRequestBody);
        Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long article_id);
    }

    interface View extends IView{
        /**
         * The View answers this query synchronously so the presenter can check login state before
         * deciding what to request.
         */
        boolean isLogin();
        void setView();
        void startCourseScroll(boolean isStart);
        void onAllDataError(boolean isBackground,String title);
        Context getContext();
        void showQRDialog(String url,String title,String des,boolean isShare);
        /**
         * The raw List leaves element types unchecked at compile time. isBackground says whether
         * the load was silent.
         */
        void setAllData(List dataL,boolean isBackground);
        void setSubjectData(List dataS,boolean isBackground);
        void showIntroduceDialog(int type);
        void onRefreshComplete();
        /**
         * Lets the presenter read how many rows are currently shown.
         */
        int getAdapterSize();
    }

    interface Presenter extends IPresenter<View>{
        void getRefer();
        /**
         * Takes a plain user id string, whereas Model.getReferByUserId needs a RequestBody, so an
         * implementation must build that body.
         */
        void getReferByUserId(String userId);
        /**
         * Returns synchronously rather than through a View callback.
         */
        UpgradeUserBean getBean();
        void getAllData(boolean getData, final int tag,final int customer_id);
        /**
         * Both arguments are final, so they can be used inside anonymous Rx callbacks.
         */
        void getSubjectDetail(final int subject_id, final int position);
        void getAllBuyData(final UpgradeUserBean areaUserBaens, final int customer_id, final int index);
    }
}

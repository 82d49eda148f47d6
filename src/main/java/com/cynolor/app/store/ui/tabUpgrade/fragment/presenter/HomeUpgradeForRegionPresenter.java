/*
 * Builds the upgrade page's mixed list for logged-out users, non-buyers and buyers, and also
 * handles paging and referrer QR dialogs. getAllData is the entry point: it shows a single header
 * item for logged-out users or non-buyers. For buyers it hands off to getAllBuyData, which zips a
 * measured row height, the user bean, the course list and a goods page into one list.
 * getSubjectDetail then appends further goods pages. The fields bean and token let an automatic
 * refresh skip rebuilding when nothing changed.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.newCommission.NewUpRefer;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeCourseListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeGiftListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeTextBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeForRegionContract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.holder.UpgradeCourseListHolder;
import com.cynolor.app.store.ui.tabUpgrade.fragment.model.HomeUpgradeForRegionModel;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class HomeUpgradeForRegionPresenter extends BasePresenter<IHomeUpgradeForRegionContract.Model, IHomeUpgradeForRegionContract.View> implements IHomeUpgradeForRegionContract.Presenter {
    /**
     * Last user benefit info; also reused as the single header item shown to logged-out users, and
     * may still be null if no fetch has succeeded.
     */
    private UpgradeUserBean bean;
    /**
     * Token read from the cache when bean was last stored, compared on auto refresh to detect a
     * change of account.
     */
    private String token;

    @Override
    protected IHomeUpgradeForRegionContract.Model createModel() {
        return new HomeUpgradeForRegionModel();
    }

    /*   1.如果是非VIP，展示大图
         2.如果是VIP，走recycleView
     */
    @Override
    public void getAllData(final boolean isAuto, final int page_no, final int page_size) {
        // Logged-out users get a one-item list holding whatever bean is cached, with no network
        // call, and true in the slot that getAllBuyData fills with its isEnd flag.
        if (!getView().isLogin()) {//未登录，查看大图
            List<Object> list = new ArrayList<>();
            list.add(bean);
            getView().setAllData(list, true);
            return;
        }
        //获取用户是否购买的信息，购买展示购买的recycle
        getModel().getUpgradeBenefit()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpgradeUserBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpgradeUserBean> result) {
                        super.onSuccess(result);
                        // On an auto refresh, if a bean is cached, the buy status is unchanged and
                        // the cached token still matches, the list is left as it is and only the
                        // refresh indicator is stopped. For example, a non-buyer who stays a
                        // non-buyer under the same token triggers no rebuild.
                        if (isAuto && bean != null && bean.isIs_buy() == result.getData().isIs_buy() && token.equals(BsnlCacheSDK.getTokenBySP())) {
                            getView().onRefreshComplete();
                            return;
                        }
                        //处理是否登录的逻辑
                        token = BsnlCacheSDK.getTokenBySP();
                        bean = result.getData();
                        // setView is called before either branch fills the list.
                        getView().setView();
                        if (bean.isIs_buy()) {//已购买
                            // Buyers need the full multi-section list, which getAllBuyData builds
                            // asynchronously.
                            getAllBuyData(bean, page_no, page_size);
                        } else {//暂未购买
                            List<Object> list = new ArrayList<>();
                            list.add(bean);
                            getView().setAllData(list, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        // Errors from the benefit request are reported as full-load errors (true)
                        // with the server message.
                        getView().onAllDataError(true, msg);
                    }
                });
    }

    //获取购买后所有的数据的请求
    @Override
    public void getAllBuyData(final UpgradeUserBean userBean, final int page_no, final int page_size) {
        // Emits the natural height of one course row, found by inflating item_upgrade_course with
        // no parent and measuring it with UNSPECIFIED specs. The value is only used when the
        // course section is added.
        Observable<Integer> height = Observable.create(new ObservableOnSubscribe<Integer>() {
            // 测量课程条目的高度
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                View mView = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_upgrade_course, null);
                mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                e.onNext(mView.getMeasuredHeight());
                e.onComplete();
            }
        });
        // Wraps the already known user bean so it can take a slot in the zip alongside the network
        // calls.
        Observable<UpgradeUserBean> first = Observable.create(new ObservableOnSubscribe<UpgradeUserBean>() {
            @Override
            public void subscribe(ObservableEmitter<UpgradeUserBean> e) throws Exception {
                e.onNext(userBean);
                e.onComplete();
            }
        });
        // zip emits only once all four sources have emitted; if any of them errors, no list is
        // built and BaseZipObserver.onFail runs instead. The goods request uses the caller's
        // page_no and page_size and the same fixed category string as getSubjectDetail.
        Observable.zip(height, first,
                getModel().getCourse(),
                getModel().getSubjectDetail(new SubjectRequestBody(page_size, page_no, "爆款")),
                new Function4<Integer, UpgradeUserBean, BaseHttpResult<UpgradeCourseListBean>, BaseHttpResult<UpgradeSubject>, ResultZip>() {
                    @Override
                    public ResultZip apply(Integer courseItemHeight, UpgradeUserBean userBean,
                                           BaseHttpResult<UpgradeCourseListBean> courseListBean,
                                           BaseHttpResult<UpgradeSubject> subjectBean) throws Exception {
                        List<Object> list = new ArrayList<>();
                        // The user bean is always added first, so it heads the list in every full
                        // load.
                        list.add(userBean);
                        //特权图片
                        if (userBean.getBuy_benefit_ad_list() != null && !userBean.getBuy_benefit_ad_list().isEmpty()) {
                            list.add(new UpgradeTextBean("尊享超值权益", "会员好礼享不停惊喜不断", false, UpgradeTextBean.TYPE_GIFT, 0, 0));
                            list.add(new UpgradeGiftListBean(userBean.getBuy_benefit_ad_list()));
                        }
                        //创业课程
                        if (courseListBean.isSuccessFul() && courseListBean.getData() != null &&
                                courseListBean.getData().busArticleList != null &&
                                !courseListBean.getData().busArticleList.isEmpty()) {
                            // The measured row height is published through a static field on the
                            // holder before the course section is added to the list.
                            UpgradeCourseListHolder.height = courseItemHeight;
                            list.add(new UpgradeTextBean("创业课程", "花更少的钱听更多爆款课！", true, UpgradeTextBean.TYPE_COURSE, DensityUtil.dp2px(17), DensityUtil.dp2px(1.5f)));
                            list.add(courseListBean.getData());
                        }
                        // isEnd starts true, so a failed or empty goods response marks the list as
                        // ended; only a full page sets it to false.
                        boolean isEnd = true;
                        //爆款推荐
                        if (subjectBean.isSuccessFul() && subjectBean.getData() != null &&
                                subjectBean.getData().getGoods_list() != null &&
                                !subjectBean.getData().getGoods_list().isEmpty()) {
                            list.add(new UpgradeTextBean("爆款推荐", "超低折扣最高返利80%", false, UpgradeTextBean.TYPE_RECOMMEND, DensityUtil.dp2px(7), DensityUtil.dp2px(32)));
                            List<UpgradeSubject.UpgradeGoods> goods_list = subjectBean.getData().getGoods_list();
                            // Goods positions here count from 0 within the goods section and
                            // ignore the header items before it; getSubjectDetail numbers later
                            // pages from the adapter size instead.
                            for (int i = 0; i < goods_list.size(); i++) {
                                goods_list.get(i).position = i;
                            }
                            list.addAll(goods_list);
                            // A short page means no more data: with page_size 10, 7 goods give
                            // isEnd true and 10 goods give false.
                            if (goods_list.size() < page_size) {
                                isEnd = true;
                            } else {
                                isEnd = false;
                            }
                        }

                        // ResultZip carries the list in obj and the end flag in arg1, which
                        // onSuccess casts back.
                        ResultZip resultZip = new ResultZip(list);
                        resultZip.arg1 = isEnd;
                        return resultZip;
                    }
                }).compose(RxSchedulers.<ResultZip>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseZipObserver(getView(), false) {
                    @Override
                    public void onSuccess(ResultZip o) {
                        // An exception while unpacking or applying the ResultZip is caught and
                        // reported as a full-load error without a message.
                        try {
                            getView().setAllData((List<Object>) o.obj, (Boolean) o.arg1);
                        } catch (Exception e) {
                            getView().onAllDataError(true, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, boolean b) {
                        // Any zip failure is reported without a message, while getAllData's
                        // failure path passes the server text.
                        getView().onAllDataError(true, null);
                    }
                });
    }

    @Override
    public void getSubjectDetail(final int page_no, final int page_size) {
        getModel().getSubjectDetail(new SubjectRequestBody(page_size, page_no, "爆款"))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpgradeSubject>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpgradeSubject> result) {
                        // A null or empty goods list ends paging by passing null with true.
                        if (result.getData().getGoods_list() != null && result.getData().getGoods_list().size() > 0) {//列表为空不显示
                            boolean isEnd = false;
                            for (int i = 0; i < result.getData().getGoods_list().size(); i++) {
                                // Positions continue after the items already in the adapter: with
                                // 25 items shown and 10 new goods, the goods get positions 25 to
                                // 34.
                                result.getData().getGoods_list().get(i).position = getView().getAdapterSize() + i;
                            }
                            List<UpgradeSubject.UpgradeGoods> goods_list = result.getData().getGoods_list();
                            // The end rule matches the full load: fewer than page_size goods means
                            // this is the last page.
                            if (goods_list.size() < page_size) {
                                isEnd = true;
                            }
                            getView().setSubjectData(goods_list, isEnd);
                        } else {
                            getView().setSubjectData(null, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        // Paging errors pass false, unlike full-load errors, and the message is
                        // also toasted.
                        getView().onAllDataError(false, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //获取邀请人
    @Override
    public void getRefer() {
        getModel().getRefer()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpRefer>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpRefer> result) {
                        // The recommender string is formatted with a colon plus the nickname, or
                        // with an empty string if the result, its data or the nickname is missing.
                        // The QR url falls back to an empty string in the same way.
                        getView().showQRDialog(String.format(getView().getContext().getResources().getString(R.string.qr_code_recommender),
                                result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().nick_name)
                                ? "：" + result.getData().nick_name : ""),
                                getView().getContext().getResources().getString(R.string.qr_code_tips),
                                result != null && result.getData() != null ? result.getData().code_url : "", false);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public UpgradeUserBean getBean() {
        return bean;
    }

    /**
     * Replaces the cached bean without touching token; getAllData reads it for the logged-out item
     * and for the auto-refresh comparison.
     */
    public void setBean(UpgradeUserBean bean) {
        this.bean = bean;
    }

    @Override
    public void getReferByUserId(String userId) {
        // Looks up the referrer for a given user id by sending a body holding only that id. It
        // shows the same QR dialog as getRefer, built from NewUpRefer's nickname and codeUrl
        // fields.
        RequestBody requestBody = RequestBodyUtils.changeOnlyUserId(userId);
        getModel().getReferByUserId(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<NewUpRefer>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<NewUpRefer> result) {
                        getView().showQRDialog(String.format(getView().getContext().getResources().getString(R.string.qr_code_recommender), result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().nickname)
                                ? "：" + result.getData().nickname : ""), getView().getContext().getResources().getString(R.string.qr_code_tips), result != null && result.getData() != null ? result.getData().codeUrl : "", false);

                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}

/*
 * Builds the hot tab of the live list. refresh zips four requests (banners, hot anchors, upcoming
 * streams and the first page of streams by type) into one mixed list of header blocks, a divider
 * and stream records, while getList loads further pages on its own. The three old fields keep the
 * last shown header blocks, so each refresh marks a block as changed only when its ids differ in
 * count or order. dealData puts a divider after every stream record and adds an empty placeholder
 * on a refresh that produced nothing.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;
import com.cynolor.app.live.bean.list.LiveBannerBean;
import com.cynolor.app.live.bean.list.LiveBannerList;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.list.LiveHotAnchorList;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bean.list.LiveWaitList;
import com.cynolor.app.live.contract.ILiveHotTabListContract;
import com.cynolor.app.live.model.LiveHotTabListModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

public class LiveHotTabListPresenter extends BasePresenter<ILiveHotTabListContract.Model, ILiveHotTabListContract.View> implements ILiveHotTabListContract.Presenter {


    /**
     * Each refresh that returns banners replaces this, and the next refresh compares against it;
     * when banners are missing it keeps its earlier value.
     */
    private LiveBannerList oldLiveBannerList;//之前显示的banner 用于判断是否要刷新
    private LiveHotAnchorList oldLiveHotAnchorList;//之前显示的热门主播 用于判断是否要刷新
    private LiveWaitList oldLiveWaitList;//之前显示的待播直播 用于判断是否要刷新

    @Override
    protected ILiveHotTabListContract.Model createModel() {
        return new LiveHotTabListModel();
    }


    @Override
    public void refresh(final String type, final int pageNum, final int pageSize) {
        // zip emits once all four requests have emitted, so one list is built from every response;
        // a response that is not isSuccessFul just leaves its section out.
        Observable
                .zip(getModel().getLiveBannerList(), getModel().getHotAnchorList(), getModel().getSubscribeList(), getModel().getList(type, pageNum, pageSize), new Function4<BaseHttpResult<List<LiveBannerBean>>, BaseHttpResult<List<LiveHotAnchor>>, BaseHttpResult<LiveListBean>, BaseHttpResult<LiveListBean>, ResultZip>() {
                    @Override
                    public ResultZip apply(BaseHttpResult<List<LiveBannerBean>> liveBannerBeanBaseHttpResult, BaseHttpResult<List<LiveHotAnchor>> liveHotAnchorBaseHttpResult, BaseHttpResult<LiveListBean> liveSubScribeListBeanBaseHttpResult, BaseHttpResult<LiveListBean> liveListBeanBaseHttpResult) throws Exception {

                        // arg1 is set true when all four responses failed, arg2 when banners were
                        // added, and arg3 when no further page exists; obj holds the built list.
                        ResultZip resultZip = new ResultZip();
                        List result = new ArrayList();
                        if (liveBannerBeanBaseHttpResult.isSuccessFul() && liveBannerBeanBaseHttpResult.getData() != null && !liveBannerBeanBaseHttpResult.getData().isEmpty()) {//是否有banner
                            List<LiveBannerBean> liveBannerBeans = liveBannerBeanBaseHttpResult.getData();

                            // The banner block is marked as changed on the first load or when its
                            // ids differ from the last shown banners; for example, old ids [5, 7]
                            // and new [7, 5] differ in order, so the flag is true.
                            boolean isBanerLive = false;

                            if (oldLiveBannerList != null && oldLiveBannerList != null) {
                                List<LiveBannerBean> old = oldLiveBannerList.data;
                                boolean equalOld = isListEqualBanner(liveBannerBeans, old);
                                isBanerLive = !equalOld;
                            } else {
                                isBanerLive = true;
                            }

                            // The new block becomes the one compared on the next refresh, and it
                            // is also the object put in the list.
                            oldLiveBannerList = new LiveBannerList(liveBannerBeans, isBanerLive);

                            result.add(oldLiveBannerList);

                            resultZip.arg2 = true;
                        }
                        if (liveHotAnchorBaseHttpResult.isSuccessFul() && liveHotAnchorBaseHttpResult.getData() != null && !liveHotAnchorBaseHttpResult.getData().isEmpty()) {//是否有热门主播
                            List<LiveHotAnchor> liveHotAnchorList = liveHotAnchorBaseHttpResult.getData();
                            boolean isHotList = false;

                            // Hot anchors follow the same rule, compared through
                            // isListEqualAnchor.
                            if (oldLiveHotAnchorList != null && oldLiveHotAnchorList.data != null) {
                                List<LiveHotAnchor> old = oldLiveHotAnchorList.data;
                                boolean equalOld = isListEqualAnchor(liveHotAnchorList, old);
                                isHotList = !equalOld;
                            } else {
                                isHotList = true;
                            }

                            oldLiveHotAnchorList = new LiveHotAnchorList(liveHotAnchorList, isHotList);

                            result.add(oldLiveHotAnchorList);
                        }
                        if (liveSubScribeListBeanBaseHttpResult.isSuccessFul() && liveSubScribeListBeanBaseHttpResult.getData() != null && liveSubScribeListBeanBaseHttpResult.getData().getRecords() != null && !liveSubScribeListBeanBaseHttpResult.getData().getRecords().isEmpty()) {//是否有待播直播
                            List<LiveRecordsTypeBean> liveSubScribeBeans = liveSubScribeListBeanBaseHttpResult.getData().getRecords();
                            boolean isLiveWait = false;

                            // Upcoming streams follow the same rule, compared by record id through
                            // isListEqual.
                            if (oldLiveWaitList != null && oldLiveWaitList.data != null) {
                                List<LiveRecordsTypeBean> old = oldLiveWaitList.data;
                                boolean equalOld = isListEqual(liveSubScribeBeans, old);
                                isLiveWait = !equalOld;
                            } else {
                                isLiveWait = true;
                            }

                            oldLiveWaitList = new LiveWaitList(liveSubScribeBeans, isLiveWait);
                            result.add(oldLiveWaitList);
                        }

                        // A divider is always added after the header blocks, even when none of
                        // them are present, so the built list is never empty.
                        result.add(getBxDecoration());

                        if (liveListBeanBaseHttpResult.isSuccessFul() && liveListBeanBaseHttpResult.getData() != null && liveListBeanBaseHttpResult.getData().getRecords() != null && !liveListBeanBaseHttpResult.getData().getRecords().isEmpty()) {
                            List<LiveRecordsTypeBean> records = liveListBeanBaseHttpResult.getData().getRecords();
                            result.addAll(records);

                            // With pageSize 10, 10 records leave arg3 false so more pages may be
                            // loaded, while 7 records make it true.
                            resultZip.arg3 = records == null || records.size() < pageSize;
                        } else {
                            // A failed or empty first page means there are no more pages.
                            resultZip.arg3 = true;
                        }

                        // The refresh is treated as an error only when every one of the four
                        // responses failed.
                        if (!liveBannerBeanBaseHttpResult.isSuccessFul() && !liveHotAnchorBaseHttpResult.isSuccessFul() && !liveSubScribeListBeanBaseHttpResult.isSuccessFul() && !liveListBeanBaseHttpResult.isSuccessFul()) {
                            resultZip.arg1 = true;
                        }

                        resultZip.obj = result;

                        return resultZip;
                    }
                }).compose(RxSchedulers.<ResultZip>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseZipObserver(getView(), false) {
                    @Override
                    public void onSuccess(ResultZip resultZip) {
                        // The all-failed case goes to onFail with code -1 and an empty message,
                        // which the override below sends to onError with refresh true.
                        if (resultZip != null && resultZip.arg1 != null && resultZip.arg1 instanceof Boolean && (boolean) resultZip.arg1) {
                            onFail(-1, "", true);
                            return;
                        }
                        // arg2 stays unset when there were no banners, which leads to
                        // hasBannerData(false).
                        if (resultZip != null && resultZip.arg2 != null && resultZip.arg2 instanceof Boolean && (boolean) resultZip.arg2) {
                            getView().hasBannerData(true);
                        } else {
                            getView().hasBannerData(false);
                        }
                        if (resultZip != null && resultZip.obj != null) {
                            List<Object> records = (List<Object>) resultZip.obj;
                            // dealData adds a divider after each stream record; since the list
                            // always holds the divider from above, the empty placeholder is never
                            // added on this path.
                            getView().setData(true, dealData(true, records), (boolean) resultZip.arg3);
                        } else {
                            getView().setData(true, null, true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, boolean netError) {
                        // Errors from refresh always report refresh true to the view.
                        getView().onError(true, msg);
                    }
                });
    }

    @Override
    public void getList(final boolean refresh, String type, final int pageNum, final int pageSize) {
        getModel().getList(type, pageNum, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<LiveListBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> result) {
                        super.onSuccess(result);
                        if (result.getData() != null && result.getData().getRecords() != null && !result.getData().getRecords().isEmpty()) {
                            List<LiveRecordsTypeBean> records = result.getData().getRecords();
                            // The same short-page rule as in refresh decides the last-page flag.
                            getView().setData(refresh, dealData(refresh, records), records == null || records.size() < pageSize);
                        } else {
                            // An empty first page shows only the empty placeholder, while an empty
                            // later page sends null and ends paging.
                            getView().setData(refresh, refresh ? dealData(true, new ArrayList()) : null, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        // Failures here always report refresh false, even when this call was a
                        // refresh.
                        getView().onError(false, msg);
                    }
                });
    }

    private List dealData(boolean refresh, List records) {
        // A new list is built and the input is not changed; for [bannerBlock, divider, A, B],
        // where A and B are stream records, the result is [bannerBlock, divider, A, divider, B,
        // divider].
        List result = new ArrayList();

        boolean empty = true;
        for (int i = 0; i < records.size(); i++) {
            result.add(records.get(i));
            if (records.get(i) instanceof LiveRecordsTypeBean) {
                result.add(getBxDecoration());
            }
            empty = false;
        }

        // The placeholder is added only on a refresh whose input was empty.
        if (refresh && empty) {
            result.add(new LiveAnchorEmpty());
        }

        return result;
    }

    private BxDecoration getBxDecoration() {
        // Each call returns a new divider with a transparent colour resource.
        BxDecoration divider = new BxDecoration();
        divider.setResId(R.color.transparent);
        return divider;
    }

    @Override
    public void subscribe(final String roundId) {
        // Success tells the view which round was booked and shows a success toast; failure shows
        // only a failure toast, and the view is not told.
        getModel().subscribe(roundId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        super.onSuccess(result);
                        getView().subscribeSuc(roundId);
                        ToastUtils.showShort("预约成功");
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        ToastUtils.showShort("预约失败");
                    }
                });
    }

    /**
     * 等待组件
     */
    public boolean isListEqual(List<LiveRecordsTypeBean> liveSubScribeBeans, List<LiveRecordsTypeBean> old) {
        // Lists of different sizes are unequal; otherwise ids are compared pairwise in order, so
        // the same ids in a new order count as changed.
        if (liveSubScribeBeans.size() != old.size()) {
            return false;
        }


        try {
            for (int i = 0; i < liveSubScribeBeans.size(); i++) {
                LiveRecordsTypeBean newBean = liveSubScribeBeans.get(i);
                LiveRecordsTypeBean oldBean = old.get(i);
                if (!newBean.getId().equals(oldBean.getId())) return false;
            }
        } catch (Exception e) {
            // Any exception while comparing, such as a null id, makes the lists count as equal, so
            // the block is not marked as changed.
            return true;
        }

        return true;
    }

    /**
     * 轮播图
     */
    public boolean isListEqualBanner(List<LiveBannerBean> liveSubScribeBeans, List<LiveBannerBean> old) {
        if (liveSubScribeBeans.size() != old.size()) {
            return false;
        }


        try {
            for (int i = 0; i < liveSubScribeBeans.size(); i++) {
                LiveBannerBean newBean = liveSubScribeBeans.get(i);
                LiveBannerBean oldBean = old.get(i);
                // Banners are compared by the id of their live round, not by an id of their own.
                if (!newBean.getLiveRoundVO().getId().equals(oldBean.getLiveRoundVO().getId()))
                    return false;
            }
        } catch (Exception e) {
            // As in isListEqual, an exception, for example a banner with no live round, counts as
            // equal.
            return true;
        }

        return true;
    }

    /**
     * 热门主播
     */
    public boolean isListEqualAnchor(List<LiveHotAnchor> newHot, List<LiveHotAnchor> oldHot) {
        if (newHot.size() != oldHot.size()) {
            return false;
        }

        try {
            for (int i = 0; i < newHot.size(); i++) {
                LiveHotAnchor newBean = newHot.get(i);
                LiveHotAnchor oldBean = oldHot.get(i);
                // Hot anchors are compared by their own id, with the same size, order and
                // exception rules as the two helpers above.
                if (!newBean.getId().equals(oldBean.getId())) return false;
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }


}

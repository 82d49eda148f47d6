/*
 * Shows a list of course articles inside one row and rotates it. Each timer tick scrolls toward
 * position 2; once scrolling comes to rest, the first two articles are appended to the end and
 * removed from the front, so the list cycles two at a time. startTimer posts a message every 5
 * seconds to mHandler, and cancelTimer stops both the timer and any queued message. The list
 * height is fixed at twice the static height, which must be set before a holder is built. Clicking
 * a course fetches its detail and opens the detail URL in a web view.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.stack.ScrollSpeedLinearLayoutManger;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataUpgrade;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.UpgradeCourceAdapter;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeCourseListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.model.HomeUpgradeForRegionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpgradeCourseListHolder extends BaseNewViewHolder<UpgradeCourseListBean> {
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    UpgradeCourceAdapter adapter;
    /**
     * Static and shared by every instance; it is read only in the constructor, so a later change
     * does not resize holders that already exist.
     */
    public static int height;
    List<BussinessCollegeArticle> listBean;
    /**
     * Non-null only while rotation runs; startTimer checks it so that a second timer is never
     * started.
     */
    private Timer timer;

    public UpgradeCourseListHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_course_list);
        adapter = new UpgradeCourceAdapter();
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(itemView.getContext());
        layoutManager.setTime(100f);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);

        //设置recyclerView高度（这里是强制设置，不采用wrap_content的方式）
        ViewGroup.LayoutParams lp = rv_list.getLayoutParams();
        // Fixes the list at twice the shared height, e.g. 300 gives 600.
        lp.height = height * 2;

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Rotation happens only after scrolling stops, which includes the end of the
                // smooth scroll the handler starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (lastItemPosition != 0) {
                        // At least two articles are needed because both index 0 and index 1 are
                        // read.
                        if (listBean != null && listBean.size() >= 2) {
                            ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
                            List<BussinessCollegeArticle> newDatas = new ArrayList<>();

                            // move the first two items to the end of the list
                            adapter.addData(listBean.get(0));
                            adapter.addData(listBean.get(1));
                            // Both removals use index 0 because the first removal shifts the
                            // second item down, e.g. A,B,C,D with A,B appended becomes C,D,A,B.
                            adapter.remove(0);
                            adapter.remove(0);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        adapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                // The clicked article is read from the adapter's current data, which already
                // reflects any rotation.
                BussinessCollegeArticle bean = (BussinessCollegeArticle) adapter.getData().get(position);
                BXSensorsDataUpgrade.onCourseClick(bean.title);
                final HomeUpgradeForRegionModel model = new HomeUpgradeForRegionModel();
                // Fetches the full article by id on the io scheduler and handles the result on the
                // main thread, where the web view can be opened.
                model.getBussinessArticleDetail(bean.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyBaseObserver<BussinessCollegeArticle>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BussinessCollegeArticle> result) {
                        BussinessCollegeArticle article = result.getData();
                        ArouterUtils.goToWebView(UpgradeCourseListHolder.this.context, article.title, article.detailUrl, true, false, "home_upgrade", true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failure only shows the message as a short toast, and nothing is
                        // opened.
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void convert(UpgradeCourseListBean data, int course_position) {
        // Keeps the bean's list so that the rotation and the handler can check its size and read
        // its first two items.
        listBean = data.busArticleList;
        adapter.setNewData(listBean);
        // Only a HomeUpgradeForRegionAdapter host has this row's position recorded; other adapters
        // are left untouched.
        if (getAdapter() instanceof HomeUpgradeForRegionAdapter) {
            ((HomeUpgradeForRegionAdapter) getAdapter()).course_position = course_position;
        }
    }

    /**
     * Built with no explicit looper, so it uses the looper of the thread that creates the holder;
     * ticks from the Timer thread are therefore handled there and can touch the RecyclerView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null list, fewer than two articles or any other message code stops the timer
            // instead of scrolling.
            if (msg.what == 0 && listBean != null && listBean.size() >= 2) {
                rv_list.smoothScrollToPosition(2);
            } else {
                cancelTimer();
            }
        }
    };

    /**
     * Stops the timer and drops any tick that is already queued, so no scroll follows after this
     * returns; calling it again has no further effect.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns early if a timer is already running, so repeated calls keep a single 5 second cycle.
     */
    public void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // The first tick comes after 5000 ms and then one every 5000 ms until cancelTimer runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message and leaves the scroll
                // to mHandler.
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 5000, 5000);
    }
}

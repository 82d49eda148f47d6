/*
 * Binds group-buy rows and runs a one-second RxJava countdown for each adapter position.
 * setNewData disposes running timers, empties the position map and resets the baseline time.
 * convert then starts at most one timer per position, after first subtracting the seconds elapsed
 * since that baseline from the item's secondLeft. Each tick writes currentDownTime into the item
 * and redraws the list. When a countdown finishes, or a row has no time left when it is bound, a
 * GroupBuyListRefreshBus(1) event is posted on RxBus. cancelAllTimers disposes live timers but
 * leaves their map entries in place.
 */
package com.cynolor.app.store.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.rxbus.GroupBuyListRefreshBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import java.util.concurrent.TimeUnit;

public class GroupBuyResultListAdapter extends BaseQuickAdapter<GroupDetail, BaseViewHolder> {
    public GroupBuyResultListAdapter() {
        super(R.layout.item_group_buy);
    }

    /**
     * Maps adapter position to its countdown subscription. Any entry, even an already-disposed
     * one, marks the position as handled, so later rebinds neither restart the timer nor post the
     * refresh event again.
     */
    private SparseArray<Disposable> mCountDownMap = new SparseArray<>();
    /**
     * Time in whole seconds the adapter was created or last given new data, the baseline for how
     * long the rows' secondLeft values have been held.
     */
    private long mCurrentTimeStamp = System.currentTimeMillis() / 1000L;

    /**
     * Receives the row's item when its join button is tapped; while null, taps are only tracked.
     */
    public onListBuyClick listener;

    public void setOnBuyClick(onListBuyClick listener) {
        this.listener = listener;
    }

    @Override
    public void setNewData(List<GroupDetail> data) {
        // Timers are disposed before the map is cleared, because clearing first would lose the
        // handles to timers that keep calling notifyDataSetChanged.
        cancelAllTimers();
        mCountDownMap.clear();
        // Resetting the baseline makes the new rows' secondLeft values count from the moment they
        // arrive.
        mCurrentTimeStamp = System.currentTimeMillis() / 1000L;
        super.setNewData(data);
    }

    public interface onListBuyClick {
        void onItemClick(GroupDetail groupDetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetail item) {
        if (helper.getView(R.id.iv_master_headimg) != null && !StringUtil.isBlank(item.headPic)) {
            BsnlGlideUtil.loadCircle(mContext, (ImageView) helper.getView(R.id.iv_master_headimg), item.headPic, R.mipmap.icon_wait_group_buy);
        }
        helper.setText(R.id.tv_master_name, item.headName);
        helper.setText(R.id.tv_worse_one, mContext.getString(R.string.diff_people_num, item.diffPeopleNum));
        TextView textView = helper.getView(R.id.tv_count_down_time);
        // currentDownTime is written only by timer ticks, so before the first tick the text view
        // is not updated here.
        if (item.currentDownTime > 0) {
            textView.setText(mContext.getString(R.string.group_buy_item_count_down, DataUtil.getTimeShow(item.currentDownTime)));
        }
        helper.getView(R.id.tv_go_group_buy).setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The check is by adapter position, so a timer stays tied to a position rather than to the
        // GroupDetail it counts down.
        if (mCountDownMap.get(helper.getAdapterPosition()) == null) {
            if (helper.getAdapterPosition() == 0) {
                Log.d("1", "2");
            }
            // 减去数据给出以来已经过去的秒数
            long time = System.currentTimeMillis() / 1000L;
            // For example, a secondLeft of 120 with the data given 30 s ago becomes 90. The item is
            // changed in place.
            item.secondLeft = item.secondLeft - (time - mCurrentTimeStamp);
            if (item.secondLeft > 0) {
                // intervalRange(0, n, 0, 1, SECONDS) emits 0 through n-1, starting at once and
                // then every second. For n = 90, currentDownTime goes 90, 89, ..., 1 and the
                // stream completes right after the last value.
                Disposable disposable = Flowable.intervalRange(0, item.secondLeft, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            item.currentDownTime = item.secondLeft - aLong;
                            // Every row is rebound once a second; the map check above keeps those
                            // rebinds from starting more timers.
                            notifyDataSetChanged();
                        })
                        .doOnComplete(() -> {
                            RxBus.getDefault().post(new GroupBuyListRefreshBus(1));
                        })
                        .doOnError((e) -> {
                            LogSDK.d(GroupBuyResultListAdapter.class.getSimpleName() + e.getLocalizedMessage());
                            e.printStackTrace();
                        })
                        .subscribe();
                mCountDownMap.put(helper.getAdapterPosition(), disposable);
            } else { // 不需要倒计时
                RxBus.getDefault().post(new GroupBuyListRefreshBus(1));
                // An already-disposed placeholder is stored so this position is treated as handled
                // and the refresh event is not posted on every rebind.
                mCountDownMap.put(helper.getAdapterPosition(), Disposables.disposed());
            }
        }
    }

    /**
     * Entries stay in the map after disposal, so convert does not restart these positions until
     * setNewData clears it.
     */
    public void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + mCountDownMap.size());
        for (int i = 0, length = mCountDownMap.size(); i < length; i++) {
            Disposable cancel;
            if ((cancel = mCountDownMap.get(mCountDownMap.keyAt(i))) != null && !cancel.isDisposed()) {
                cancel.dispose();
            }
        }
    }
}

/*
 * Binds one group-buy entry to a list row and runs a countdown for that row. Each bind fills the
 * leader's avatar and name, highlights how many people are still needed, and shows the remaining
 * time from currentDownTime. The first bind of a position starts a once-a-second Flowable. Each
 * tick writes the new remaining seconds back into the same GroupDetail and asks the adapter to
 * redraw, so later binds only read that value. When a countdown ends, or a row is bound with no
 * time left, a GroupBuyListRefreshBus event is posted to RxBus; cancelAllTimers disposes the
 * running countdowns and empties the shared map.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.GroupListAdapter;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.rxbus.GroupBuyListRefreshBus;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GroupListViewHolder extends BaseViewHolder<GroupDetail> {
    @BindView(R.id.iv_master_headimg)
    public ImageView iv_master_headimg;
    @BindView(R.id.tv_master_name)
    public TextView tv_master_name;
    @BindView(R.id.tv_worse_one)
    public TextView tv_worse_one;
    @BindView(R.id.tv_count_down_time)
    public TextView tv_count_down_time;
    @BindView(R.id.tv_go_group_buy)
    public TextView tv_go_group_buy;
    private GroupListAdapter groupListAdapter;

    /**
     * 倒计时
     **/
    private long mCurrentTimeStamp;//当前时间戳（秒）
    /**
     * Countdown subscriptions keyed by adapter position, shared by all holders. A position that
     * already has an entry is never restarted on rebind. Entries are removed only by cancelAllTimers.
     */
    private static SparseArray<Disposable> mCountDownMap = new SparseArray<>();

    /**
     * The adapter is kept so that each countdown tick can redraw the whole list.
     */
    public GroupListViewHolder(View view, GroupListAdapter groupListAdapter) {
        super(view);
        this.groupListAdapter = groupListAdapter;
    }

    @Override
    public void bindHolder(Context mContext, GroupDetail groupDetail, int position) {
        // Taken at the start of bind and subtracted from the current time before the countdown
        // starts, so secondLeft is reduced by the whole seconds that pass in between.
        mCurrentTimeStamp = System.currentTimeMillis() / 1000;
        // Avatar and name are set only when present, so a recycled row bound with a blank value
        // keeps what it showed before.
        if (iv_master_headimg != null && !StringUtil.isBlank(groupDetail.headPic)) {
            BsnlGlideUtil.loadCircle(mContext, iv_master_headimg, groupDetail.headPic, R.mipmap.icon_wait_group_buy);
        }
        if (tv_master_name != null && !StringUtil.isBlank(groupDetail.headName)) {
            tv_master_name.setText(groupDetail.headName);
        }
        if (tv_worse_one != null) {
            SpannableString spannableString = new SpannableString("还差" + groupDetail.diffPeopleNum + "人");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_price));
            // Colours the number between the two-character prefix and the trailing character. For
            // example, "还差15人" highlights "15".
            spannableString.setSpan(colorSpan, 2, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_worse_one.setText(spannableString);
        }

        // The text is cleared when currentDownTime is 0 or less.
        if (groupDetail.currentDownTime > 0) {
            tv_count_down_time.setText("剩余" + DataUtil.getTimeShow(groupDetail.currentDownTime));
        } else {
            tv_count_down_time.setText("");
        }
        // The check is by position, not by item, so only the first bind of a position starts a
        // countdown. A later item bound at the same position gets no countdown of its own until
        // cancelAllTimers clears the map.
        if (mCountDownMap.get(position) == null) {
            if (position == 0) {
                Log.d("1", "2");
            }
            //计算静止时间差值，该方法弥补一些刷新所带来
            //时间未及时更新刷新的问题
            groupDetail.secondLeft -= (System.currentTimeMillis() / 1000 - mCurrentTimeStamp);
            if (groupDetail.secondLeft > 0) {
                // intervalRange emits 0 to secondLeft - 1, one per second starting at once. With
                // secondLeft 3, the ticks set currentDownTime to 3, 2 and 1, and then completion
                // posts the refresh event.
                Disposable disposable = Flowable.intervalRange(0, groupDetail.secondLeft, 0, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            groupDetail.currentDownTime = groupDetail.secondLeft - aLong;
                            if (groupListAdapter != null)
                                groupListAdapter.notifyDataSetChanged();
                        })
                        .doOnComplete(() -> {
                            //倒计时完结，自动触发刷新接口
                            RxBus.getDefault().post(new GroupBuyListRefreshBus(1));
                        })
                        .doOnError(throwable -> {
                            LogSDK.d("GoodsDetailFramgemt" + throwable.getLocalizedMessage());
                            ThrowableExtension.printStackTrace(throwable);
                        }).subscribe();
                // Stored so that rebinding this position does not start a second countdown, and so
                // that cancelAllTimers can dispose it.
                mCountDownMap.put(position, disposable);
            } else {
                //倒计时已结束，触发刷新列表页
                RxBus.getDefault().post(new GroupBuyListRefreshBus(1));
            }
        }
    }

    /**
     * describe: 销毁正在运行的倒计时器
     */
    public void cancelAllTimers() {

        // Because the map is static, its countdowns keep ticking across holders until this runs.
        // It disposes each one, then clears the map so that the next bind of any position starts a
        // fresh countdown.
        if (mCountDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + mCountDownMap.size());
        int size = mCountDownMap.size();
        // The size is read once. Disposing does not remove entries, so walking by index with keyAt
        // stays valid until the clear below.
        for (int i = 0; i < size; i++) {

            int key = mCountDownMap.keyAt(i);
            Disposable disposable = mCountDownMap.get(key);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        mCountDownMap.clear();
    }
}

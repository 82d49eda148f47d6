/*
 * Lists group-buy rows and counts each row's secondLeft down once per second with a
 * java.util.Timer started from the constructor. Each tick moves to the UI thread through the
 * context, cast to an Activity. It decrements the items and refreshes changed rows. When a row
 * reaches the end of its count, or is found at 1 or less, it stops the timer and asks the
 * OnDialogClick callback to reload through onInitAndMoreData. Tapping join passes the row's
 * groupId to the callback and then calls onClose.
 */
package com.cynolor.app.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.dialog.GroupBuyDialog;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupBuyingAdapter extends BaseQuickAdapter<GroupBuying, BaseViewHolder> {

    /**
     * May be null; in that case a countdown reaching its end neither stops the timer nor triggers
     * a reload.
     */
    private GroupBuyDialog.OnDialogClick mOnDialogClick;
    private Timer mTimer;

    /**
     * The context must be an Activity, since the timer task casts it to reach the UI thread;
     * counting starts as soon as the adapter exists.
     */
    public GroupBuyingAdapter(Context context, GroupBuyDialog.OnDialogClick onDialogClick, List<GroupBuying> data) {
        super(R.layout.item_group_buying, data);
        this.mContext = context;
        this.mOnDialogClick = onDialogClick;
        startTime();
    }

    /**
     * Schedules a task that runs at once and then every 1000 ms; each call adds one more task to
     * the same Timer, so two calls without stopTime make items tick twice per second.
     */
    public void startTime() {
        if (mTimer == null)
            mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTimer == null)
                            return;
                        // mTimer is rechecked on each pass because stopTime can run inside this
                        // loop, and the remaining rows are then skipped.
                        for (int i = 0; mTimer != null && i < getData().size(); i++) {
                            long time = getData().get(i).secondLeft;
                            // Example: secondLeft 3 becomes 2 and the row refreshes with timeFlag
                            // set true. On the next tick 2 becomes 1, and since timeFlag is true
                            // the flag is cleared, the row refreshes and, with a callback set, the
                            // timer stops and a reload is requested.
                            if (time > 1) {
                                time--;
                                getData().get(i).secondLeft = time;
                                if (time <= 1 && getData().get(i).timeFlag) {
                                    getData().get(i).timeFlag = false;
                                    //时间倒计时结束，请求一次，然后取消定时器
                                    notifyItemChanged(i);
                                    if (mOnDialogClick != null) {
                                        stopTime();
                                        mOnDialogClick.onInitAndMoreData();//结束更新
                                    }
                                } else {
                                    getData().get(i).timeFlag = true;
                                    notifyItemChanged(i);
                                }
                            } else {
                                // A row already at 1 or less stops the timer and requests a reload
                                // at once; with no callback the loop just moves on.
                                if (mOnDialogClick != null) {
                                    stopTime();
                                    mOnDialogClick.onInitAndMoreData();//结束更新
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Setting mTimer to null lets a running task stop at its next check, and lets startTime build
     * a fresh Timer, since a cancelled java.util.Timer cannot schedule new tasks.
     */
    public void stopTime() {
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Exception e) {
            }
            mTimer = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuying item) {
        GlideUtils.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_master_headimg), item.headPic, R.mipmap.default_logo);
        helper.setText(R.id.tv_master_name, item.headName);
        TextView textView = helper.getView(R.id.tv_count_down_time);
        textView.setText(mContext.getString(R.string.group_buy_item_count_down, DataUtil.getTimeShow(item.secondLeft)));
        String strWorse = mContext.getString(R.string.diff_people_num, item.diffPeopleNum).trim();
        SpannableString spanString = new SpannableString(strWorse);
        // The red span runs from just after "差" to just before the last character; for a text such
        // as 差2人 it covers only the 2. If "差" is absent, indexOf gives -1 and the span starts at
        // 0.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3939")), strWorse.indexOf("差") + 1, strWorse.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_worse_one, spanString);
        // onClick receives the group id before onClose is called.
        helper.getView(R.id.tv_go_group_buy).setOnClickListener(view -> {
            if (mOnDialogClick != null) {
                mOnDialogClick.onClick(item.groupId);
                mOnDialogClick.onClose();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}

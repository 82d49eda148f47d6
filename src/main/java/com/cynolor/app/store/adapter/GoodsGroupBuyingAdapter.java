/*
 * Lists open group-buy offers. Each row shows the leader's avatar and name, how many people are
 * still needed with part of that text in red, and a countdown that an RxJava interval updates each
 * second. Countdown subscriptions are tracked both on the row view's tag and in mCountDownMap by
 * adapter position, so a rebound row can stop its old timer, and cancelAllTimers disposes the
 * mapped ones. When a countdown completes, or an item has no seconds left, the dialog callback is
 * asked to close and then to reload data.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.dialog.GroupBuyDialog;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GoodsGroupBuyingAdapter extends BaseQuickAdapter<GroupBuying, BaseViewHolder> {

    /**
     * Countdown subscriptions keyed by the adapter position at bind time. An entry is replaced
     * when the same position binds again.
     */
    private SparseArray<Disposable> mCountDownMap = new SparseArray<>();
    private GroupBuyDialog.OnDialogClick mOnDialogClick;

    public GoodsGroupBuyingAdapter(GroupBuyDialog.OnDialogClick onDialogClick) {
        super(R.layout.adapter_goods_group_buying);
        mOnDialogClick = onDialogClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuying item) {
        GlideUtils.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_master_headimg), item.headPic, R.mipmap.default_logo);
        helper.setText(R.id.tv_master_name, item.headName);
        final String worseOne = mContext.getString(R.string.diff_people_num_ok, item.diffPeopleNum).trim();
        final SpannableString worseOneSpan = new SpannableString(worseOne);
        // The red span starts just after the 差 character and stops one character before the end.
        // If 差 is absent, indexOf gives -1 and the span starts at 0.
        worseOneSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3939")), worseOne.indexOf("差") + 1, worseOne.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_worse_one, worseOneSpan);
        // Taps on tv_go_group_buy are routed to the base adapter's child click listener.
        helper.addOnClickListener(R.id.tv_go_group_buy);
        // A rebound row drops the countdown it was running and any held for its position.
        Object oldTimer = helper.itemView.getTag(R.id.tv_count_down_time);
        if (oldTimer instanceof Disposable) {
            ((Disposable) oldTimer).dispose();
        }
        Disposable oldAtPosition = mCountDownMap.get(helper.getAdapterPosition());
        if (oldAtPosition != null) {
            oldAtPosition.dispose();
        }
        if (item.secondLeft > 0) {
            // intervalRange(0, secondLeft, 0, 1, SECONDS) emits 0 to secondLeft-1 once a second,
            // starting at once. The shown value therefore counts from secondLeft down to 1: with
            // secondLeft 3 the row shows 3, 2 and 1, and then completes.
            Disposable d = Flowable.intervalRange(0, item.secondLeft, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(item1 -> {
                        final long left = item.secondLeft - item1;
                        helper.setText(R.id.tv_count_down_time, mContext.getString(R.string.group_buy_item_count_down, DataUtil.getTimeShow(left)));
                    })
                    .doOnComplete(() -> {
                        // Completion closes the dialog and asks for fresh data, the same as the
                        // branch for items with no time left.
                        if (mOnDialogClick != null) {
                            mOnDialogClick.onClose();

                            mOnDialogClick.onInitData();
                        }
                    })
                    .doOnError(e -> {
                        LogSDK.d("GoodsDetailFramgemt" + e.getLocalizedMessage());
                        e.printStackTrace();
                    })
                    .subscribe();
            // The same Disposable is stored in both places, so it can be stopped either through
            // the view it updates or through its position.
            mCountDownMap.put(helper.getAdapterPosition(), d);
            helper.itemView.setTag(R.id.tv_count_down_time, d);
        } else {
            // An item whose secondLeft is zero or negative triggers close and reload every time
            // its row is bound.
            if (mOnDialogClick != null) {
                mOnDialogClick.onClose();

                mOnDialogClick.onInitData();
            }
        }
    }

    /**
     * Disposes each countdown held in mCountDownMap and then empties the map, so no interval keeps
     * updating rows afterwards.
     */
    public void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + mCountDownMap.size());
        int size = mCountDownMap.size();
        for (int i = 0; i < size; i++) {
            Disposable o = mCountDownMap.get(mCountDownMap.keyAt(i));
            if (o != null)
                o.dispose();

        }
        mCountDownMap.clear();
    }
}

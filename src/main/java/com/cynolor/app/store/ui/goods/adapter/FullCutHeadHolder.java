/*
 * Binds the promotion header: the promotion name and a day/hour/minute/second countdown to the
 * promotion's end, or hides the header. The end instant is cached under a key built from the
 * adapter's tag, so a rebind resumes from the saved end unless the bean asks for a refresh. The
 * adapter owns the single running CountDownTimer and the finished flag. Each bind cancels the
 * previous timer before starting a new one. convert requires the holder's adapter to be a
 * FullCutAdapter.
 */
package com.cynolor.app.store.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.ui.goods.bean.FullCutBean;

import java.text.DecimalFormat;

public class FullCutHeadHolder extends BaseNewViewHolder<FullCutBean> {

    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;
    @BindView(R2.id.layout_head)
    View layout_head;
    @BindView(R2.id.tv_promotion)
    TextView tv_promotion;
    /**
     * Two-digit formatter for the countdown fields, for example 5 becomes "05". It is recreated
     * each time a countdown starts.
     */
    private DecimalFormat df;

    public FullCutHeadHolder(ViewGroup parent) {
        super(parent, R.layout.header_full_cut);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_add_cart);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void convert(final FullCutBean bean, int position) {
        // The header shows only when the bean has a promotion name or an end time. Otherwise the
        // else branch hides it.
        if (bean != null && (!TextUtils.isEmpty(bean.getPromotionName()) || !TextUtils.isEmpty(bean.getEndTime()))) {
            // The cast throws ClassCastException if this holder is used in any other adapter.
            FullCutAdapter adapter = (FullCutAdapter) getAdapter();
            long end = 0;
            try {
                // A missing entry or a non-Long value fails during the cast. That exception is
                // swallowed, end stays 0, and the case is treated as having no saved end.
                end = (long) BsnlCacheSDK.getObject("pause_count_down_" + adapter.tag);
            } catch (Exception e) {

            }
            // A new end is computed as now plus seconds times 1000. For example, 3600 seconds at
            // time T gives T + 3,600,000. The 1000L keeps the product in long arithmetic.
            if (end == 0 || bean.isRefresh()) {
                long currentTimeMillis = System.currentTimeMillis() ;
                end  = currentTimeMillis+ bean.getSeconds() * 1000L;
                BsnlCacheSDK.put("pause_count_down_" + adapter.tag, end);
            }


            // The remaining milliseconds. The timer counts down from this value, and a value of 0
            // or less means the promotion has already ended.
            long offset = end - System.currentTimeMillis();
            // If the end time has already passed, the adapter is marked finished, any running
            // timer is cancelled, no timer starts and the head is hidden.
            if (offset <= 0) {
                //当前倒计时已经结束了
                adapter.isActivityFinish = true;
                if (adapter.timer != null) {
                    adapter.timer.cancel();
                    adapter.timer = null;
                }
                layout_head.setVisibility(View.GONE);
                return;
            }
            // Time remains, so the finished flag from an earlier bind is cleared.
            adapter.isActivityFinish = false;
            if (TextUtils.isEmpty(bean.getPromotionName())) {
                tv_promotion.setVisibility(View.GONE);
            } else {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText(bean.getPromotionName());
            }
            layout_head.setVisibility(View.VISIBLE);
            // Without this cancel, the old timer would keep ticking, writing the same views and
            // overwriting the cached end alongside the new one.
            if (adapter.timer != null) {
                adapter.timer.cancel();
            }
            df = new DecimalFormat("00");
            // Counts down from offset and ticks every 1000 ms.
            adapter.timer = new CountDownTimer(offset, 1000) {
                long day, hour, min, sec;

                @Override
                public void onTick(long millisUntilFinished) {
                    // context is cast to Activity. Ticks that arrive after the activity starts
                    // finishing update nothing and save nothing.
                    if (context != null && !((Activity) context).isFinishing()) {

                        // For example, 90,061,000 ms gives day 1. Hours are 25 minus 24, so 1.
                        // Minutes are 1501 minus 1440 minus 60, so 1. Seconds are 90061 minus
                        // 86400 minus 3600 minus 60, so 1.
                        day = millisUntilFinished / (24 * 60 * 60 * 1000);//单位天
                        hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);//单位时
                        min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);//单位分
                        sec = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);//单位秒

                        tvDay.setText(df.format(day));
                        tvHour.setText(df.format(hour));
                        tvMinute.setText(df.format(min));
                        tvSecond.setText(df.format(sec));
                        // The end is re-derived from the remaining time on every tick, so a later
                        // rebind resumes from what this timer last reported.
                        BsnlCacheSDK.put("pause_count_down_" + adapter.tag, System.currentTimeMillis() + millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    // Zeroing seconds and removing the key means the next bind computes an end of
                    // now plus 0. That gives an offset of 0 or less, so the header is hidden.
                    bean.setSeconds(0);
                    BsnlCacheSDK.remove("pause_count_down_" + adapter.tag);
                    adapter.isActivityFinish = true;
                }
            }.start();
            // Clears the refresh request so later binds resume from the cached end instead of
            // restarting from the bean's seconds.
            bean.setRefresh(false);
        } else {
            layout_head.setVisibility(View.GONE);
        }

    }
}

/*
 * Renders a VIP member card and runs a one-second countdown on it. convert picks the background,
 * status label and share icon from the card's status and a cached list of card ids, then swaps in
 * a fresh Timer. Each tick moves to the UI thread and recomputes the time left until end_time. It
 * then either shows that time, or cancels the timer and, for a valid card, posts a refresh event
 * on RxBus. Recycling the holder cancels the timer.
 */
package com.cynolor.app.member.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.member.bean.MemberCard;
import com.cynolor.app.store.entity.rxbus.VipMemberRefreshBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VipMemberHolder extends BaseNewViewHolder<MemberCard> {

    @BindView(R.id.rl_vip_bg)
    LinearLayout vipBg;
    @BindView(R.id.tv_residue_time)
    TextView tvResidueTime;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Timer for the currently bound card; convert and onViewRecycled cancel it, so one holder
     * keeps only one alive.
     */
    Timer mTimer;

    public VipMemberHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_vip_member);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.tv_vip_status);
    }

    @Override
    protected void convert(MemberCard itemData, int position) {
        ArrayList<String> vipCardIdList = (ArrayList<String>) BsnlCacheSDK.getVipCardIdHistory("tag_cachevip_card_id_list");
        // Status 1 draws a valid card with the countdown shown. Any other status gets the invalid
        // background and hides the countdown and share icon. Status 2 shows the expired label; the
        // rest show the received label, prefixed by the friend's nickname when one is set.
        if (itemData.status == 1) {
            vipBg.setBackground(context.getResources().getDrawable(com.cynolor.app.base.R.mipmap.bg_vip_member_valid));
            tvVipStatus.setText("立即赠送");
            tvVipStatus.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
            tvResidueTime.setVisibility(View.VISIBLE);
            // The share icon appears only when the cache holds a non-empty list containing this
            // card's id; a null or empty list hides it.
            if (CollectionUtil.isEmptyOrNull(vipCardIdList)) {
                ivShare.setVisibility(View.GONE);
            } else {
                if (vipCardIdList.contains(itemData.id)) {
                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.GONE);
                }
            }
        } else {
            vipBg.setBackground(context.getResources().getDrawable(com.cynolor.app.base.R.mipmap.bg_vip_member_unvalid));
            tvVipStatus.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
            tvResidueTime.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            if (itemData.status == 2) {
                tvVipStatus.setText("已过期");
            } else {
                if (TextUtils.isEmpty(itemData.friends_nickname)) {
                    tvVipStatus.setText("已领取");
                } else {
                    tvVipStatus.setText(itemData.friends_nickname + "已领取");
                }
            }
        }
        tvExpireTime.setText("有效期" + itemData.expire_time_text);
        // The old timer is cancelled before the new one starts, so a reused holder never keeps
        // counting for its previous card.
        stopTime(mTimer);
        mTimer = new Timer();
        startTime(mTimer, itemData);
    }

    public void startTime(final Timer timer, final MemberCard bean) {
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (timer == null) return;
                        if (context == null || ((Activity) context).isFinishing()) {
                            stopTime(timer);
                            return;
                        }
                        long serverTime = bean.end_time;
                        // end_time is compared with System.currentTimeMillis, so it must be in
                        // epoch milliseconds; with 5,500 ms left, one second is taken off and
                        // 4,500 ms is formatted.
                        long status_ms = serverTime - System.currentTimeMillis();
                        // At one second or less left the timer stops, and a refresh event is
                        // posted only for a card still in status 1.
                        if (status_ms <= 1000) {
                            stopTime(timer);
                            if (bean.status == 1) {
                                RxBus.getDefault().post(new VipMemberRefreshBus(1));
                            }
                        } else {
                            status_ms -= 1000;
                            if (status_ms <= 1000 && bean.timeFlag) {
                                bean.timeFlag = false;
                                tvResidueTime.setText("赠送剩余" + DataUtil.getTimeCountDown(status_ms));
                            } else {
                                bean.timeFlag = true;
                                tvResidueTime.setText("赠送剩余" + DataUtil.getTimeCountDown(status_ms));
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    public void stopTime(Timer timer) {
        // A null timer is ignored, so convert can call this before mTimer was ever set.
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        stopTime(mTimer);
    }

}

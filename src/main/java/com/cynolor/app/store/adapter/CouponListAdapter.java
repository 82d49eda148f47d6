/*
 * Binds coupon items into rows of the item_coupon_new layout, drawing the amount, the threshold
 * text, the validity dates and a status button whose text, background and enabled state depend on
 * one of four modes. The mode is picked at bind time from the adapter's flags: selection mode
 * first, then the unavailable list, then a positive filter status, and otherwise a claim view
 * driven by each coupon's receive limits. Type 2 rows then get red-packet handling applied on top
 * of all of that.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.core.LoadService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.text.NumberFormat;

public class CouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    //是否是选择优惠券
    private boolean mIsSelectStatus;
    //是否是不可用优惠券
    private boolean mIsUnSelectStatus;
    //类型，2为红包
    private int type;
    //优惠券状态
    private int mStatus;
    /**
     * -1 means nothing is selected; it is compared with a row's adapter position in selection mode
     * and used directly as a data index by getSelectCouponId.
     */
    private int selectPosition = -1;//选中哪张优惠券

    public CouponListAdapter() {
        // Defaults to type 1, so the threshold text is shown and the red-packet handling is
        // skipped.
        this(1);
    }

    public CouponListAdapter(int type) {
        super(R.layout.item_coupon_new);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        // Default-locale number format, passed on to setRuleText so the threshold amount is
        // formatted the same way as the price.
        NumberFormat instance = NumberFormat.getInstance();
        tv_price.setText(instance.format(item.price));
        // The font shrinks as the formatted amount grows: "8" stays at 30sp, "99.5" (four
        // characters) drops to 24sp, and "128.5" or anything longer drops to 18sp.
        if (tv_price.length() == 4) {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (tv_price.length() >= 5) {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
        //置入使用门槛文字
        setRuleText(helper, item, instance);
        helper.setText(R.id.tv_type, item.name);
        // Shows the usable date range; the default claim view may later replace it with a day
        // count.
        helper.setText(R.id.tv_date, MessageFormat.format("{0}~{1}", DataUtil.getDateByEN3(item.use_start_time), DataUtil.getDateByEN3(item.use_stop_time)));

        //========================================选择优惠券控制状态===========================================
        if (mIsSelectStatus) {
            // Selection mode shows only a background image, and the selected row's image differs
            // from the others, so rows must be rebound (as setSelectPosition does) for a new
            // choice to appear.
            helper.setText(R.id.tv_status, "");
            if (helper.getAdapterPosition() == selectPosition)
                helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_select);
            else
                helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_right);
        }
        //===============================================不可用优惠券状态========================================
        else if (mIsUnSelectStatus) {
            // Unavailable coupons get a grey background and fixed text, and their usage rules stay
            // reachable.
            helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_grey);
            helper.setText(R.id.tv_status, R.string.coupon_unavailable);
            setRule(helper, item);
        } else {
            //================================================优惠券过滤状态====================================================
            if (mStatus > 0) {
                // A positive mStatus means the list is filtered by status; only the values 1, 2
                // and 3 set text and background, and any other positive value leaves both
                // untouched.
                setRule(helper, item);
                switch (mStatus) {
                    case 1:
                        //佣金使用中显示
                        helper.setText(R.id.tv_status, mContext.getString(R.string.in_commission));
                        helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_red);
                        break;
                    case 2:
                        //已使用
                        helper.setText(R.id.tv_status, mContext.getString(R.string.already_commission));
                        helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_grey);
                        break;
                    case 3:

                        // Only these two state strings set a text, while the grey background
                        // applies to every status 3 row.
                        if (!TextUtils.isEmpty(item.state)) {
                            if (item.state.equals("COUPON_STATE_EXPIRED")) {
                                //已失效（过期）
                                helper.setText(R.id.tv_status, mContext.getString(R.string.have_expired));
                            } else if (item.state.equals("COUPON_STATE_INVALID")) {
                                //已失效（特殊情况）
                                helper.setText(R.id.tv_status, mContext.getString(R.string.have_invalid));
                            }
                        }
                        helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_grey);
                        break;
                }
            }
            //==========================================================非过滤状态===================================
            else {
                // For BY_DAYS coupons with a positive day count, the date range set earlier is
                // replaced by the valid_time text holding that count.
                if (!TextUtils.isEmpty(item.use_time_type)) {
                    if (item.use_time_type.equals("BY_DAYS")) {
                        if (item.use_days > 0) {
                            helper.setText(R.id.tv_date, mContext.getResources().getString(R.string.valid_time, item.use_days));
                        }
                    }
                }
                // Cleared only when the coupon can no longer be claimed; it drives the status
                // button's enabled state below.
                boolean isEnable = true;
                switch (item.repeat_receive) {
                    case 0:
                    case 2:
                        // A repeat_quantity of 0 is treated as having no cap, so the button stays
                        // red and claimable. The received marker is shown once the user holds at
                        // least one coupon; setVisible switches between VISIBLE and INVISIBLE.
                        if (item.repeat_quantity == 0) {
                            if (item.received > 0) {
                                helper.setVisible(R.id.iv_received, true);
                                helper.setText(R.id.tv_status, mContext.getString(R.string.received_coupon));
                            } else {
                                helper.setVisible(R.id.iv_received, false);
                                helper.setText(R.id.tv_status, mContext.getString(R.string.received_coupon));
                            }
                            helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_red);
                        } else if (item.repeat_quantity > 0) {
                            // With a cap, for example repeat_quantity 3 and received 1, the coupon
                            // is still claimable and the marker shows; at received 3 the button
                            // turns grey and is disabled. setGone here switches between VISIBLE
                            // and GONE.
                            if (item.repeat_quantity > item.received) {//未领完
                                if (item.received > 0) {
                                    helper.setGone(R.id.iv_received, true);
                                    helper.setText(R.id.tv_status, mContext.getString(R.string.received_coupon));
                                } else {
                                    helper.setGone(R.id.iv_received, false);
                                    helper.setText(R.id.tv_status, mContext.getString(R.string.received_coupon));
                                }
                                helper.setGone(R.id.tv_status, true);
                                helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_red);
                            } else {//已领完
                                helper.setText(R.id.tv_status, mContext.getString(R.string.already_received));
                                helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_grey);
                                helper.setGone(R.id.iv_received, true);
                                isEnable = false;
                            }
                        }
                        break;
                    case 1:
                        // For repeat_receive 1, any received count above zero marks the coupon as
                        // claimed and disables the button.
                        if (item.received > 0) {
                            helper.setText(R.id.tv_status, mContext.getString(R.string.already_received));
                            helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_grey);
                            helper.setGone(R.id.iv_received, true);
                            isEnable = false;
                        } else {//未领取
                            helper.setGone(R.id.iv_received, false);
                            helper.setText(R.id.tv_status, mContext.getString(R.string.received_coupon));
                            helper.setBackgroundRes(R.id.tv_status, R.mipmap.bg_coupon_red);
                        }
                        break;
                }
                helper.getView(R.id.tv_status).setEnabled(isEnable);
            }
            // The click listener and the tag are only set outside selection and unavailable modes.
            // The tag carries the row's view so a click handler can reach the whole row.
            helper.addOnClickListener(R.id.tv_status);
            helper.getView(R.id.tv_status).setTag(helper.itemView);
        }

        // Runs last, so the red-packet visibility it sets overrides whatever the branches above
        // set.
        setHongbao(helper, item);
    }

    /**
     * Shows the instructions group only when the coupon has a rule text, and opens a dialog with
     * that text on tap.
     */
    private void setRule(BaseViewHolder helper, CouponItem item) {
        if (TextUtils.isEmpty(item.rule)) {
            helper.setGone(R.id.group_instructions, false);
        } else {
            helper.setGone(R.id.group_instructions, true);
            helper.getView(R.id.view_instructions).setOnClickListener(v -> {
                new AlertDialogV5.Builder(mContext).setContent(item.rule).show();

                // Reports the click to the analytics SDK after the dialog has been shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Red packets (type 2) hide the threshold text; all other types show either "no threshold" or
     * the minimum spend.
     */
    private void setRuleText(BaseViewHolder helper, CouponItem item, NumberFormat instance) {
        if (type == 2) {
            helper.setGone(R.id.tv_rule, false);
        } else {
            helper.setGone(R.id.tv_rule, true);
            TextView tv_rule = helper.getView(R.id.tv_rule);
            // A non-positive standard_price, or use_standard set to UNLIMITED, counts as having no
            // threshold.
            if (item.standard_price <= 0 || (!TextUtils.isEmpty(item.use_standard) && item.use_standard.equals("UNLIMITED"))) {
                tv_rule.setText(mContext.getString(R.string.no_threshold));
            } else {
                tv_rule.setText(mContext.getString(R.string.full_used, instance.format(item.standard_price)));
            }
            // Text longer than 10 characters after trimming gets 10sp, so an 11-character rule
            // shrinks while a 10-character one stays at 12sp.
            if (tv_rule.getText().toString().trim().length() > 10) {
                //如果文字大于10个，则大小变成10sp
                tv_rule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                //如果文字小于10个，则大小是12sp
                tv_rule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * 红包特殊处理
     */
    private void setHongbao(BaseViewHolder helper, CouponItem item) {
        // Only type 2 adapters change anything here.
        if (type != 2)
            return;
        helper.setGone(R.id.tv_rule, false);
        helper.setGone(R.id.iv_received, false);
        helper.setGone(R.id.iv_icon, true);
        helper.addOnClickListener(R.id.tv_merge);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The exclusive icon is shown and loaded only when the coupon has an icon URL; otherwise
        // it is removed from the layout.
        if (TextUtils.isEmpty(item.exclusive_icon)) {
            helper.setGone(R.id.iv_icon, false);
        } else {
            helper.setGone(R.id.iv_icon, true);
            BsnlGlideUtil.load(mContext,iv_icon, item.exclusive_icon);
        }
        // The merge button is shown only for coupons flagged merge; its click is registered with
        // the adapter above.
        if (item.merge)
            helper.setGone(R.id.tv_merge, true);
        else
            helper.setGone(R.id.tv_merge, false);

    }

    /**
     * 是否是选择优惠券
     */
    public void setIsSelectStatus(boolean isSelectStatus) {
        // Does not refresh any rows; the new flag takes effect on the next bind.
        mIsSelectStatus = isSelectStatus;
    }

    public void setUnSelectStatus(boolean isUnSelectStatus) {
        mIsUnSelectStatus = isUnSelectStatus;
    }

    public void setSelectPosition(int position) {
        // Skips setting the same position again; otherwise every row is rebound, because both the
        // old and the new selected rows change their background.
        if (selectPosition == position)
            return;
        selectPosition = position;
        notifyDataSetChanged();
    }

    public String getSelectCouponId() {
        // Returns an empty string when no valid selection exists, for example at the initial -1 or
        // after the data has shrunk.
        if (selectPosition >= 0 && selectPosition <= getData().size() - 1)
            return getData().get(selectPosition).coupon_id;
        return "";
    }

    /**
     * Picks the load-state page: the error page on failure, and on success the content if there is
     * data or the empty page if not. A null service is ignored.
     */
    public void onLoadSir(boolean result, LoadService mLoadService) {
        if (mLoadService == null)
            return;
        if (!result) {
            mLoadService.showCallback(ErrorCallback.class);
        } else {
            if (getData() != null && !getData().isEmpty()) {
                mLoadService.showSuccess();
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    /**
     * Values 1 to 3 select a filter display, and 0 or below falls back to the claim view; rows are
     * not refreshed here.
     */
    public void setStatus(int status) {
        mStatus = status;
    }
}

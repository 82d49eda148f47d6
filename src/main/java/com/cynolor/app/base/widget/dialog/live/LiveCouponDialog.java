/*
 * Pops up a coupon offer built from a CouponItem: name, price, usage threshold and validity
 * period. Its receive button passes the coupon's activity id to an OnDialogClick listener. The
 * dialog closes itself after a five-second countdown. All views are set up and the countdown is
 * subscribed in the constructor, so the countdown runs from construction, not from show(). When
 * the item is null, no content view is set and show() returns without showing, so such a dialog
 * never appears.
 */
package com.cynolor.app.base.widget.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class LiveCouponDialog extends Dialog {

    private Context mContext;
    OnDialogClick onClickListener;
    /**
     * The coupon to display. It may be null; initView then returns early and show() does nothing.
     */
    CouponItem bean;


    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public LiveCouponDialog(Context context,CouponItem bean) {
        this(context, bean,R.style.CommonDialogStyle, R.layout.dialog_live_coupon);
    }

    public LiveCouponDialog(@NonNull Context context,CouponItem bean, @StyleRes int themeResId, int layoutResId) {
        super(context, themeResId);
        mContext = context;
        this.bean = bean;
        initView(layoutResId);
    }


    private void initView(int layoutId) {
        // Returning before inflating leaves the dialog without content. show() checks the same
        // condition, so the empty dialog is never displayed.
        if(bean==null)return;
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_name2 = view.findViewById(R.id.tv_name2);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_rule = view.findViewById(R.id.tv_rule);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_receive = view.findViewById(R.id.tv_receive);
        // Declared final so the countdown callback below can update it.
        final TextView tv_count_down = view.findViewById(R.id.tv_count_down);

        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the dialog first, then hands coupon_activity_id to the listener if one is
                // set.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onReceiveClick(bean.coupon_activity_id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Puts 5 in the label before the first tick. The tick at time zero replaces it with 4
        // almost at once.
        tv_count_down.setText(String.format(mContext.getResources().getString(R.string.auto_close),5));
        //倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // interval(0, 1s) emits 0,1,2,3,4 at roughly 0–4 seconds, and take(5) ends the
                    // stream there. The label therefore reads 4,3,2,1,0. At aLong=4, 5-1-4 = 0
                    // meets the <=0 check and dismisses the dialog about four seconds after
                    // construction.
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if(tv_count_down!=null){
                            tv_count_down.setText(String.format(mContext.getResources().getString(R.string.auto_close),5-1-aLong));
                        }
                        if((5-1-aLong)<=0){
                            dismiss();
                        }
                    }
                });

        // Formats only the threshold amount, using the default locale. The price uses
        // String.valueOf instead.
        NumberFormat nf = NumberFormat.getInstance();
        tv_name.setText(String.format(mContext.getResources().getString(R.string.send_you_coupon),bean.name));
        tv_name2.setText(bean.name);
        tv_price.setText(String.valueOf(bean.price));
        /**
         * 使用条件
         */
        if (bean.standard_price <= 0 || (!TextUtils.isEmpty(bean.use_standard) && bean.use_standard.equals("UNLIMITED"))) {
            // No threshold applies when standard_price is zero or negative, or when use_standard
            // is exactly "UNLIMITED". For example, standard_price 100 with use_standard null falls
            // to the else branch and shows the threshold 100.
            tv_rule.setText(mContext.getString(R.string.no_threshold));
        } else {
            tv_rule.setText(mContext.getString(R.string.full_used,nf.format(bean.standard_price)));
        }

        /**
         * 是否限时
         */
        if (bean.use_stop_time != 0L) {
            //限时
            tv_time.setVisibility(View.VISIBLE);
            // A use_stop_time of 0 means no time limit. Otherwise the range runs from start to
            // stop, each side formatted by a different DataUtil method. The else branch uses
            // INVISIBLE, so the row keeps its space.
            tv_time.setText(DataUtil.getDateByCN(bean.use_start_time) + "~" + DataUtil.getDateByEN3(bean.use_stop_time));
        } else {
            //不限时
            tv_time.setVisibility(View.INVISIBLE);
        }

        // Reached only with a non-null bean, so content is set exactly when show() will go ahead.
        setContentView(view);

    }

    public interface OnDialogClick {
        void onReceiveClick(String id);
    }


    /**
     * Prevents showing a dialog whose content view was never set.
     */
    @Override
    public void show() {
        if(bean==null)return;
        super.show();
    }
}

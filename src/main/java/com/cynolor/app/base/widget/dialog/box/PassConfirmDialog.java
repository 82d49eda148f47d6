/*
 * Centered confirmation whose sure button counts down 5 seconds before it shows its final label.
 * init installs a dismiss listener that disposes the countdown, starts the countdown, and wires
 * the buttons. Cancel only dismisses. Sure dismisses and then runs the caller's listener. tvSure
 * is set enabled only when the countdown completes.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.base.BaseCenterDialog;
import com.cynolor.app.sdks.log.LogSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class PassConfirmDialog extends BaseCenterDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Held so the dismiss listener can stop the timer after the dialog closes.
     */
    private Disposable disposable;
    private View.OnClickListener listener;

    public PassConfirmDialog(@NonNull Context context, View.OnClickListener l) {
        super(context);
        listener = l;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pass_confirm;
    }

    @Override
    public void init() {
        // Dialog keeps a single dismiss listener, so a later setOnDismissListener call on this
        // dialog would replace this one and stop the disposal.
        setOnDismissListener(dialog -> {
            if (disposable != null) {
                disposable.dispose();
            }
        });

        startCountdown();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void startCountdown() {
        int countDownTime = 5;//倒计时时间 5S
        // intervalRange(1, 5, 1, 1, SECONDS) emits 1 to 5, the first after 1s and then one per
        // second. intervalRange ticks on a background scheduler, and observeOn moves the text
        // updates to the main thread. Labels run: 5 on subscribe, then 5-1=4, 3, 2, 1, 0, and
        // completion replaces the number with the plain label.
        disposable = Flowable.intervalRange(1, countDownTime, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> tvSure.setText(MessageFormat.format(mContext.getString(R.string.str_sure_time), countDownTime)))
                .doOnNext((Long aLong) -> {
                    long secondsLeft = countDownTime - aLong;
                    tvSure.setText(MessageFormat.format(mContext.getString(R.string.str_sure_time), secondsLeft));
                })
                .doOnComplete(() -> {
                    tvSure.setText(R.string.str_sure);
                    tvSure.setEnabled(true);
                })
                .doOnError(e -> {
                    // Errors are only logged; the button is not enabled on this path.
                    LogSDK.d("PassConfirmDialog" + e.getLocalizedMessage());
                    e.printStackTrace();
                })
                .subscribe();
    }
}

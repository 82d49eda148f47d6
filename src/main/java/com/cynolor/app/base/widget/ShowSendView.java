/*
 * Shows a verification-code dialog for one phone number over the current FragmentActivity and
 * reports send and submit actions through Listener. In show(), the onComplete callback wires the
 * views; a tv_send click restarts a 60-second countdown driven by the handler and calls onSend,
 * and that click is performed at once, so opening the dialog sends a code immediately. tv_submit
 * dismisses the dialog and passes the typed code to onSubmit, and dismissal removes pending
 * handler messages so the countdown stops.
 */
package com.cynolor.app.base.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.keyboard.KeyboardHeightFragment;
import com.cynolor.app.frame.app.AppManager;

public class ShowSendView {

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private KeyboardHeightFragment fragment;

    /**
     * Seconds left in the resend countdown; the handler decrements it once per tick, and each
     * tv_send click resets it to 60.
     */
    private int time = 60;
    /**
     * Each message is one countdown tick: while time is positive it shows the remaining seconds,
     * disables tv_send and posts the next tick one second later. Starting from 60, the text runs
     * from 60 down to 1 over about 60 seconds; the tick that then sees 0 re-enables tv_send with
     * the resend text, posts nothing more and leaves time at -1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive before onComplete has found tv_send are dropped, which also ends
            // that countdown.
            if (tv_send == null) return;
            if (time > 0) {
                tv_send.setText(time + "秒后重试");
                tv_send.setEnabled(false);
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_send.setText("重新发送");
                tv_send.setEnabled(true);
            }
            time--;
        }
    };

    String phone;
    private TextView tv_send;

    public ShowSendView(String phone) {
        this.phone = phone;
    }

    public void hide() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public void show() {
        if (AppManager.getInstance().currentActivity() != null && AppManager.getInstance().currentActivity() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) AppManager.getInstance().currentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            fragment = KeyboardHeightFragment.newInstance(R.layout.pop_send_code, R.id.editText, "", Color.parseColor("#99000000"));
            fragment.show(activity.getSupportFragmentManager(), "tag");
            fragment.setListener(new KeyboardHeightFragment.Listener() {
                @Override
                public void onDismiss() {
                    // A null token removes every pending callback and message, so no tick touches
                    // tv_send after the dialog closes.
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onComplete(View root) {
                    // Caps the code field at 100 characters.
                    fragment.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    root.findViewById(R.id.iv_back).setOnClickListener(v -> {
                        hide();
                    });
                    root.findViewById(R.id.tv_submit).setOnClickListener(v -> {

                    });
                    ((TextView) root.findViewById(R.id.tv_phone)).setText("短信将发送至" + phone);
                    tv_send = root.findViewById(R.id.tv_send);
                    tv_send.setOnClickListener(v -> {
                        time = 60;
                        handler.sendEmptyMessage(0);
                        if (listener != null) listener.onSend(phone);
                    });
                    // The programmatic click starts the first countdown and the first onSend as
                    // soon as the views exist.
                    tv_send.performClick();
                    TextView tv_submit = root.findViewById(R.id.tv_submit);
                    tv_submit.setOnClickListener(v -> {
                        fragment.dismiss();
                        if (listener != null) listener.onSubmit(fragment.getEditText().getText().toString());
                    });
                    fragment.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Re-evaluated after every edit, so submit is enabled only while at
                            // least one character is present.
                            tv_submit.setEnabled(!s.toString().isEmpty());
                        }
                    });
                }
            });
        }
    }

    public interface Listener {

        void onSubmit(String code);

        void onSend(String phone);
    }
}

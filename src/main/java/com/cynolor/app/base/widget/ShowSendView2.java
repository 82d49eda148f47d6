/*
 * Shows a verification-code dialog for a phone number over the current FragmentActivity, with a
 * resend countdown and automatic submission when the code input reports it is finished. show()
 * creates the fragment; its onComplete callback sets the phone text, wires tv_send to restart the
 * handler-driven countdown and call onSend, and forwards the finished code to onSubmit. The
 * constructor flags decide whether opening the dialog sends a code or only starts the countdown,
 * and whether the phone is shown as given or through PhoneUtils.getTelFormat. Dismissal stops the
 * countdown and is reported through Listener.hide().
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
import com.cynolor.app.base.util.PhoneUtils;
import com.cynolor.app.base.util.keyboard.KeyboardHeightFragment;
import com.cynolor.app.frame.app.AppManager;

public class ShowSendView2 {
    public Listener listener;
    /**
     * Opaque value for callers through getObject and setObject; this class never reads it.
     */
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private KeyboardHeightFragment fragment;

    private int time = 60;
    /**
     * Each message is one tick: a positive time shows the seconds left, disables tv_send and posts
     * the next tick after one second, and the tick that sees 0 re-enables it with the re-request
     * text and stops posting. With time at 300, ticks show 300 down to 1, then the final one
     * follows, about five minutes in all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops ticks that arrive before onComplete has looked up tv_send.
            if (tv_send == null) return;
            if (time > 0) {
                tv_send.setText(time + "s后重新获取验证码");
                tv_send.setEnabled(false);
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_send.setText("重新获取验证码");
                tv_send.setEnabled(true);
            }
            time--;
        }
    };

    String phone;
    /**
     * True when the caller has already sent a code, so show() starts the countdown without calling
     * onSend.
     */
    boolean isSend;
    boolean isShowWholePhone;//是否显示完整手机号
    /**
     * Only the value "idCard" changes behaviour: it makes each countdown 300 seconds instead of
     * 60.
     */
    String authType;
    private TextView tv_send;

    /**
     * With this constructor isSend and isShowWholePhone are false and authType is null, so show()
     * sends a code at once, formats the phone through PhoneUtils and counts down 60 seconds.
     */
    public ShowSendView2(String phone) {
        this.phone = phone;
    }

    public ShowSendView2(String phone, boolean isSend, boolean isShowWholePhone, String authType, int time) {
        this.phone = phone;
        this.isSend = isSend;
        this.isShowWholePhone = isShowWholePhone;
        this.authType = authType;
        this.time = time;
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
            fragment = KeyboardHeightFragment.newInstance(R.layout.pop_send_code2, R.id.editText, "", Color.parseColor("#99000000"));
            fragment.setClickKeyboard(true);
            fragment.show(activity.getSupportFragmentManager(), "tag");
            fragment.setListener(new KeyboardHeightFragment.Listener() {
                @Override
                public void onDismiss() {
                    // Pending ticks are removed before the caller hears about the dismissal, so
                    // the countdown is already stopped.
                    handler.removeCallbacksAndMessages(null);
                    if (listener != null) {
                        listener.hide();
                    }
                }

                @Override
                public void onComplete(View root) {
                    // Caps the code field at 100 characters.
                    fragment.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    root.findViewById(R.id.iv_back).setOnClickListener(v -> {
                        hide();
                    });
                    TextView tvPhone = root.findViewById(R.id.tv_phone);
                    if (isShowWholePhone) {
                        tvPhone.setText(phone);
                    } else {
                        tvPhone.setText(PhoneUtils.getTelFormat(phone));
                    }

                    tv_send = root.findViewById(R.id.tv_send);
                    tv_send.setOnClickListener(v -> {
                        // Each send resets the countdown from authType, 300 for "idCard" and 60
                        // otherwise, and then posts the first tick.
                        if ("idCard".equals(authType)) {
                            time = 300;
                        } else {
                            time = 60;
                        }
                        handler.sendEmptyMessage(0);
                        if (listener != null) {
                            listener.onSend(phone);
                        }
                    });
                    // A code not yet sent goes out now through the click handler; an already sent
                    // one gets only the same countdown, without onSend.
                    if (!isSend) {
                        tv_send.performClick();
                    } else {
                        if ("idCard".equals(authType)) {
                            time = 300;
                        } else {
                            time = 60;
                        }
                        handler.sendEmptyMessage(0);
                    }
                    CodeEditText etText = root.findViewById(R.id.editText);
                    etText.setAutoHideSoftInput(false);
                    // On finish the submitted value is the fragment edit text's full contents, not
                    // the str argument, and nothing here dismisses the dialog.
                    etText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
                        @Override
                        public void onTextFinish(final CharSequence str, final int position) {
                            if (listener != null) {
                                listener.onSubmit(fragment.getEditText().getText().toString());
                            }
                        }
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
                        }
                    });
                }
            });
        }
    }

    /**
     * Callbacks: onSend gets the phone on every send, onSubmit the finished code, and hide reports
     * dismissal.
     */
    public interface Listener {

        void onSubmit(String code);

        void onSend(String phone);

        void hide();
    }
}

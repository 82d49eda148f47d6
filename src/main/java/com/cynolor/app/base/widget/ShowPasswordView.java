/*
 * Shows a password entry dialog in a KeyboardHeightFragment over the FragmentActivity that
 * AppManager reports as current, and reports events through Listener. show() builds and shows a
 * new fragment; its onComplete callback sets the title, wires the back icon to hide(), and passes
 * the entered text to onSubmit once CodeEditText2 reports the pin entered. hide(), clearEdit() and
 * hideKeyboard() all work on the shared fragment field and do nothing until show() has set it,
 * while onDismiss is forwarded to Listener.hide().
 */
package com.cynolor.app.base.widget;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.keyboard.KeyboardHeightFragment;
import com.cynolor.app.frame.app.AppManager;

public class ShowPasswordView {
    public Listener listener;
    private String title;
    /**
     * Opaque value kept for callers through getObject and setObject; nothing in this class reads
     * it.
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

    /**
     * The title is fixed when the object is built; show() only copies this field into tv_title.
     */
    public ShowPasswordView() {
        title = CommonUtils.getString(R.string.pay_password_input);
    }

    public ShowPasswordView(@StringRes int titleRes) {
        title = CommonUtils.getString(titleRes);
    }

    public ShowPasswordView(String title) {
        this.title = title;
    }

    /**
     * Holds the most recently created fragment; each show() call replaces it, so hide(),
     * clearEdit() and hideKeyboard() act only on the latest dialog.
     */
    private KeyboardHeightFragment fragment;

    public void hide() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public void clearEdit() {
        if (fragment != null) {
            fragment.getEditText().setText("");
        }
    }

    public void hideKeyboard() {
        if (fragment != null) {
            com.cynolor.app.frame.utils.CommonUtils.hideKeyboard(fragment.getEditText());
        }
    }

    public void show() {
        // A listener returning true from showIntercept cancels the dialog before any activity
        // lookup happens.
        if (listener != null && listener.showIntercept()) {
            return;
        }
        // Only a FragmentActivity can host the fragment through its support FragmentManager; with
        // any other current activity, or none, show() does nothing.
        if (AppManager.getInstance().currentActivity() != null && AppManager.getInstance().currentActivity() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) AppManager.getInstance().currentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            fragment = KeyboardHeightFragment.newInstance(R.layout.pop_password, R.id.editText, "", Color.parseColor("#99000000"));
            fragment.setClickKeyboard(true);
            fragment.show(activity.getSupportFragmentManager(), "tag");
            fragment.setListener(new KeyboardHeightFragment.Listener() {
                @Override
                public void onDismiss() {
                    // Lets the caller react to the dialog closing, whether it was closed from
                    // hide() or elsewhere.
                    if (listener != null) {
                        listener.hide();
                    }
                }

                @Override
                public void onComplete(View root) {
                    ((TextView) root.findViewById(R.id.tv_title)).setText(title);
                    root.findViewById(R.id.iv_back).setOnClickListener(v -> hide());
                    ((CodeEditText2) root.findViewById(R.id.editText)).setOnPinEnteredListener(new CodeEditText2.OnPinEnteredListener() {
                        @Override
                        public void onPinEntered(CharSequence str) {
                            if (listener != null) {
                                // The value is read from the fragment's edit text rather than from
                                // str, so onSubmit receives that view's full contents at the
                                // moment the pin is reported entered.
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
     * Callbacks for the caller: showIntercept can veto show(), onSubmit receives the entered
     * password string, and hide reports that the dialog was dismissed.
     */
    public interface Listener {
        boolean showIntercept();

        void onSubmit(String psd);

        void hide();

    }
}

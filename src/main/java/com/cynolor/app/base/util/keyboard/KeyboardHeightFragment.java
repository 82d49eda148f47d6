/*
 * Shows an input dialog whose layout and edit field are given as arguments, opens the soft
 * keyboard on that field, and watches layout changes to tell when the keyboard is open.
 * newInstance packs the layout id, edit id, default text and color into the arguments, and
 * onCreateView reads them back to inflate and fill the view. After the view exists, a global
 * layout listener measures the keyboard as the drop in the bottom of the visible frame. Once the
 * keyboard has been seen open and then closes, the dialog dismisses itself unless click-keyboard
 * mode is on.
 */
package com.cynolor.app.base.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cynolor.app.base.R;

public class KeyboardHeightFragment extends DialogFragment {

    /**
     * Bottom of the visible frame, taken on the first layout pass and used as the keyboard-closed
     * baseline. A value of 0 means it has not been measured yet.
     */
    int mScreenHeight = 0;//srceenHeight
    private int keyboardHeight;//softKeyboardHeight
    private int keyboardLandscapeHeight;//landscape mode, soft keyboard height
    private int keyboardPortraitHeight;//portrait mode, soft keyboard height
    private Context mContext;
    /**
     * Set the first time the keyboard is seen open. Layout passes before that point report height
     * 0 but cannot dismiss the dialog.
     */
    private boolean isShow;
    private View parent;
    private EditText editText;
    private int color; //color 状态颜色

    /**
     * When true, tapping the root only hides the keyboard, and a closing keyboard does not dismiss
     * the dialog.
     */
    private boolean isClickKeyboard;

    public void setClickKeyboard(boolean clickKeyboard) {
        isClickKeyboard = clickKeyboard;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener listener;


    public static KeyboardHeightFragment newInstance(
            @LayoutRes int layout, @IdRes int editId, String defaultText) {
        // #00000000 parses to 0, which this class treats as no color, so the background and status
        // bar are left unchanged.
        return newInstance(layout, editId, defaultText, Color.parseColor("#00000000"));
    }


    /**
     * 拓展
     * @param layout 布局
     * @param editId 输入控件
     * @param defaultText  默认显示文字
     * @param color   状态栏颜色
     */
    public static KeyboardHeightFragment newInstance(
            @LayoutRes int layout, @IdRes int editId, String defaultText, @ColorInt int color) {
        KeyboardHeightFragment fragment = new KeyboardHeightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layout);
        bundle.putInt("editId", editId);
        bundle.putString("defaultText", defaultText);
        bundle.putInt("color", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.keyboard_style);
    }

    protected void setStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && color != 0) {
            //isChangeStatusBar
            window.setStatusBarColor(color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setDimAmount(0);
        // SOFT_INPUT_ADJUST_RESIZE makes the window shrink when the keyboard opens, which moves
        // the visible frame bottom that handleOnGlobalLayout measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//软键盘不挡住dialogFragment填充输入框
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.keyboard_anim;
        window.setAttributes(params);

        int layoutId = getArguments().getInt("layoutId");
        int editId = getArguments().getInt("editId");
        String defaultText = getArguments().getString("defaultText");
        color = getArguments().getInt("color");
        parent = inflater.inflate(layoutId, null);
        // editId must exist inside the inflated layout. If it does not, editText is null and
        // setText and the keyboard calls fail on it.
        editText = parent.findViewById(editId);
        if(color!=0){
            parent.setBackgroundColor(color);
        }
        setStatusBar(window);
        if (!TextUtils.isEmpty(defaultText)) {
            editText.setText(defaultText);
            // Moves the cursor to the end of the default text.
            editText.setSelection(editText.getText().length());
        }

        return parent;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            // Runs before the layout listener is added and before the keyboard is requested, so
            // the listener gets a built view that has not been measured yet.
            listener.onComplete(view);
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getView() != null) {
                    // The baseline is taken only once, at the first layout pass that has a view.
                    if (mScreenHeight <= 0) {
                        Rect rect = new Rect();
                        getView().getWindowVisibleDisplayFrame(rect);
                        mScreenHeight = rect.bottom;
                    }

                    handleOnGlobalLayout();

                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In click-keyboard mode a tap only closes the keyboard. Otherwise dismiss also
                // hides the keyboard before closing the dialog.
                if (isClickKeyboard) {
                    hideKeyboard();
                } else {
                    dismiss();
                }
            }
        });

        showKeyBoard();

    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, so it does not stay on screen once the dialog window is gone.
        hideKeyboard();
        super.dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null)
            listener.onDismiss();
        super.onDismiss(dialog);
    }

    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        getView().getWindowVisibleDisplayFrame(rect);

        int screenOrientation = getScreenOrientation();

        // Example: with a baseline of 2000 and a current visible bottom of 1200, the height is
        // 800. When the bottom is back at 2000, the height is 0, meaning closed.
        keyboardHeight = mScreenHeight - rect.bottom;

        // A height of 0 is reported whatever the orientation. Any other height is first stored for
        // the current orientation and then passed on.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, screenOrientation);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, screenOrientation);
        } else {
            keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, screenOrientation);
        }

    }

    private void notifyKeyboardHeightChanged(int keyboardHeight, int screenOrientation) {

        if (keyboardHeight > 0) {//弹起键盘
            if (!isShow) {
                isShow = true;
            }
        } else {//收齐键盘
            // A closed keyboard dismisses the dialog only if the keyboard was open at least once
            // before.
            if (isShow && !isClickKeyboard)
                dismiss();
        }
    }


    private int getScreenOrientation() {
        return mContext.getResources().getConfiguration().orientation;
    }

    public EditText getEditText() {
        return editText;
    }

    public void showKeyBoard() {
        // The request is posted with a 50 ms delay, so it runs after the current view setup has
        // finished. new Handler() binds to the calling thread's looper, so call this from the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        editText.requestFocus();
                        imm.showSoftInput(editText, 0);
                    }
                }
        }, 50);
    }

    public void hideKeyboard() {
        // Uses the edit field's window token, so the field must still be attached to a window when
        // this runs.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断是否是开启的状态，开启则关闭
        if (imm.isActive()) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    public interface Listener {
        /**
         * Receives the root view as soon as it has been created.
         */
        void onComplete(View v);

        /**
         * Called from onDismiss whenever the dialog is dismissed.
         */
        void onDismiss();

    }
}

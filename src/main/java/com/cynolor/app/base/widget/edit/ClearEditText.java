/*
 * init picks the clear icon and starts with it hidden. The TextWatcher and onFocusChanged then
 * show it only while the field has focus and text. They do this by putting the icon into the end
 * compound drawable slot or taking it out. onTouchEvent reads that same slot back, so taps are
 * caught only while the icon is shown. An ACTION_UP inside the icon's strip empties the text and
 * then calls the registered IAction.
 */
package com.cynolor.app.base.widget.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its end, shown while it has focus and text. Tapping it empties
 * the field and calls IAction.onClear(). The button is the end drawable given in the layout, or
 * the platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private IAction iAction;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 of the relative drawables is the end slot, so an end drawable set in the layout
        // becomes the clear icon.
        clearDrawable = drawables[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // A drawable with empty bounds would draw at zero size, so it is sized to 1.2 times the
        // text size; a 40px text size gives a 48px square.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // The end slot is emptied here, so any layout end drawable shows only through the
        // visibility rule.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the text after the change, so deleting the last character hides the icon at
                // once.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callback.
     */
    public void setIActioin(IAction iAction) {
        this.iAction = iAction;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawablesRelative()[2];
        if (shown != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The hit strip runs from the icon's left edge to the view's right edge. With a width
            // of 600, right padding of 20 and an icon 48 wide, x from 532 to 600 counts as a tap.
            int start = getWidth() - getPaddingRight() - shown.getBounds().width();
            if (event.getX() >= start && event.getX() <= getWidth()) {
                // setText("") fires onTextChanged with length 0, which also hides the icon.
                setText("");
                if (iAction != null) {
                    iAction.onClear();
                }
                // Consuming the event keeps the tap from also moving the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface IAction {
        void onClear();
    }
}

/*
 * Wraps a single ClearEditText that fills the width and has no background. The constructor reads
 * hint, maxLength and inputType from the layout and passes each one that is set on to the inner
 * field. Callers read the trimmed text with getString, or with checkStringEmpty, which also
 * prompts the user when the field is blank.
 */
package com.cynolor.app.base.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cynolor.app.frame.utils.ToastUtils;

/**
 * Form field of the V5 dialogs: a borderless clearable input that takes the android:hint,
 * android:inputType and android:maxLength set on this view.
 */
public class BsnlEditTextV5 extends FrameLayout {

    /**
     * The order here sets the indices 0, 1 and 2 read from the TypedArray below; changing one
     * means changing the other.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    private final ClearEditText editText;

    public BsnlEditTextV5(Context context) {
        this(context, null);
    }

    public BsnlEditTextV5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BsnlEditTextV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new ClearEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        // defStyleAttr is passed through so a theme style can also supply these attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        CharSequence hint = a.getText(0);
        // -1 marks an unset attribute. A maxLength of 0 still installs a filter, and that filter
        // then accepts no input at all.
        int maxLength = a.getInt(1, -1);
        int inputType = a.getInt(2, -1);
        // The TypedArray is returned to the pool here and must not be read after this line.
        a.recycle();
        if (hint != null) {
            editText.setHint(hint);
        }
        if (maxLength >= 0) {
            // setFilters replaces any filters already on the field with just this length filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The trimmed input.
     */
    public String getString() {
        // Returns an empty string, never null, so callers can test the result with isEmpty.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * The trimmed input; when it is empty the field's hint is shown as a toast and the field
     * takes focus.
     */
    public String checkStringEmpty() {
        String text = getString();
        // For input "   " the trimmed text is empty, so the hint is toasted and focus moves to the
        // field. The empty string is still returned, so the caller must check it.
        if (TextUtils.isEmpty(text)) {
            CharSequence hint = editText.getHint();
            if (!TextUtils.isEmpty(hint)) {
                ToastUtils.showShort(hint.toString());
            }
            editText.requestFocus();
        }
        return text;
    }
}

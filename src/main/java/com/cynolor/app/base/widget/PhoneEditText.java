/*
 * Keeps the text as digits, optionally split by spaces after the third and seventh digit. A
 * TextWatcher handles each edit: it strips the spaces, cuts the digits to maxLength, regroups them
 * when the limit is 11, writes the result back, and puts the caret after the same count of digits
 * as before. It then tells the listener the bare number and whether it is complete. A length
 * filter sized for the grouped or plain form limits typing.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number input. An 11-digit (mainland) number is shown in groups as "138 1234 5678";
 * getPhoneText() gives the digits without the spaces. setMaxLength sets how many digits fit, and
 * only the 11-digit limit groups them.
 */
public class PhoneEditText extends AppCompatEditText {

    private static final int CHINA_LENGTH = 11;

    private int maxLength = CHINA_LENGTH;
    /**
     * True while reformat writes its own text, so the watcher ignores that nested change instead
     * of looping.
     */
    private boolean formatting;
    private OnPhoneEditTextChangeListener onPhoneEditTextChangeListener;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        applyLengthFilter();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                reformat(s);
                if (onPhoneEditTextChangeListener != null) {
                    String phone = getPhoneText();
                    // Runs after each edit except the nested rewrite from reformat, so the
                    // listener fires once for each change.
                    onPhoneEditTextChangeListener.onTextChange(phone, isLegal(phone));
                }
            }
        });
    }

    private boolean isGrouped() {
        return maxLength == CHINA_LENGTH;
    }

    private boolean isLegal(String phone) {
        // Grouped mode needs all 11 digits, while any other limit accepts any non-empty text.
        return isGrouped() ? phone.length() == CHINA_LENGTH : phone.length() > 0;
    }

    private void applyLengthFilter() {
        // Grouping adds two spaces to the 11 digits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(isGrouped() ? maxLength + 2 : maxLength)});
    }

    /**
     * Removes spaces only; every other character is kept as typed.
     */
    private static String digitsOf(CharSequence s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String format(String digits) {
        // Drops digits beyond the limit, for example from a paste.
        if (digits.length() > maxLength) {
            digits = digits.substring(0, maxLength);
        }
        if (!isGrouped()) {
            return digits;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indexes 3 and 7, so 13812345678 becomes 138 1234 5678, and 13812
            // becomes 138 12.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private void reformat(Editable s) {
        String text = s.toString();
        String formatted = format(digitsOf(text));
        // Text that is already formatted is left alone, together with its caret.
        if (formatted.equals(text)) {
            return;
        }
        // The caret keeps its place among the digits.
        int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
        // Counts the digits left of the caret before the rewrite; for example, a caret after 1384
        // in 1384 gives 4.
        int digitsBefore = digitsOf(text.substring(0, cursor)).length();
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int pos = 0;
        int seen = 0;
        // Walks the new text until that many digits are passed. For 4 digits in 138 4, pos ends at
        // 5, just after the 4.
        while (pos < formatted.length() && seen < digitsBefore) {
            if (formatted.charAt(pos) != ' ') {
                seen++;
            }
            pos++;
        }
        setSelection(pos);
    }

    /**
     * The number without the grouping spaces.
     */
    public String getPhoneText() {
        // Null text gives an empty string.
        return getText() == null ? "" : digitsOf(getText());
    }

    /**
     * @param maxLength the number of digits the field takes
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // The filter only applies to new input, so the text is regrouped (or ungrouped) and cut
        // to the new limit before it changes.
        setFilters(new InputFilter[0]);
        if (getText() != null) {
            // formatting is set during this rewrite, so the watcher skips it and the listener is
            // not told.
            reformat(getText());
        }
        // For a limit of 11 the filter allows 13 characters, room for both spaces; any other limit
        // allows exactly that many.
        applyLengthFilter();
    }

    public void setOnPhoneEditTextChangeListener(OnPhoneEditTextChangeListener listener) {
        this.onPhoneEditTextChangeListener = listener;
    }

    public interface OnPhoneEditTextChangeListener {
        void onTextChange(String pNum, boolean isLegal);
    }
}

/*
 * An edit field for card numbers that regroups digits into blocks of four, split by a separator
 * symbol (a space by default), as the user types. Input filters drop whitespace, newlines and
 * backticks, and refuse typing, and paste is refused, when the digits would pass 19. onTextChanged
 * builds the grouped text, writes it back with setText and moves the cursor. preCharSequence holds
 * the text it wrote, so the filter and onTextChanged skip that echo. getBanNoText returns the
 * digits without separators or whitespace.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.cynolor.app.base.util.ClipBoardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankNoEditText extends AppCompatEditText implements TextWatcher {

    private char symbol = ' ';

    public BankNoEditText(Context context) {
        super(context);
        initView();
    }

    public BankNoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BankNoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置分割符
     *
     * @param symbol
     */
    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    /**
     * 设置监听
     *
     * @param onEditTextChangeListener
     */
    public void setOnEditTextChangeListener(OnEditTextChangeListener onEditTextChangeListener) {
        this.onEditTextChangeListener = onEditTextChangeListener;
    }

    /**
     * 是否能够通过剪切板粘贴
     *
     * @param id
     * @return
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste: {
                //判断是否合法
                if (getBanNoText().length() + replaceBlank(ClipBoardUtil.paste()).length() > 19) {
                    return false;
                }
                break;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    private void initView() {

        setInputType(InputType.TYPE_CLASS_NUMBER);

        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Text this class wrote itself passes unfiltered, so its reformatting is not cut
                // by the length checks.
                if (TextUtils.equals(source, preCharSequence)) {
                    return null;
                }

                // A typed space or newline is dropped, as is any insertion at offset 23.
                if (" ".equals(source.toString()) || source.toString().contentEquals("\n") || dstart == 23) {
                    return "";
                }

                //判断多选添加的（类似于快速输入几个数字，然后一起多选复制过来 但是超出长度）
                if (getBanNoText().length() != 0 && source.length() > 1) {
                    String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
                    return replaceBlank(kept).length() + replaceBlank(source.subSequence(start, end).toString()).length() > 19 ? "" : null;
                }

                //如果超出长度处理
                if (getBanNoText().length() >= 19) {
                    return "";
                }

                return null;
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects any input that contains a backtick.
                Pattern emoji = Pattern.compile("[`]");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }

        }});

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // Skips the call caused by setText below, so the listener is not told twice and the text
        // is not regrouped again.
        if (TextUtils.equals(preCharSequence, s)) {
            return;
        }

        if (onEditTextChangeListener != null) {
            /**
             * 去掉分隔符后长度为19时视为输入完成
             */
            onEditTextChangeListener.onTextChange(getBanNoText(), getBanNoText().length() == 19);
        }

        if (s == null || s.length() == 0) {
            return;
        }

        //防止用户添加多个空格
        StringBuilder sb = new StringBuilder();
        // A character is kept if it is not the separator or sits at index 4, 9, 14 or 19, where a
        // separator belongs; a missing separator is inserted before the 5th, 10th, 15th and 20th
        // kept character, so "12345" becomes "1234 5".
        for (int i = 0; i < s.length(); i++) {
            if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != symbol) {
                sb.append(s.charAt(i));
                if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) && sb.charAt(sb.length() - 1) != symbol) {
                    sb.insert(sb.length() - 1, symbol);
                }
            }
        }

        if (!sb.toString().equals(s.toString())) {
            //光标在什么位置
            int positionIndex = start + 1;
            //如果该地方是' '，说明字符刚被插入或删除' '
            if (sb.charAt(start) == symbol) {
                //原来是空格，字符被插入
                if (before == 0) {
                    positionIndex += 1;
                } else {
                    //原来是空格，字符被删除
                    positionIndex -= 1;
                }
            } else {
                //原来不是空格，且删除一个字符
                if (before == 1) {
                    positionIndex -= 1;
                }
            }

            // Set before setText, so the filter and onTextChanged calls it triggers recognise this
            // text.
            preCharSequence = sb.toString();
            setText(sb.toString());

            //设置新的光标所在位置
            try {
                // If the computed index falls outside the new text, setSelection throws; the
                // exception is caught and the cursor stays where setText left it.
                setSelection(positionIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private String preCharSequence;
    private OnEditTextChangeListener onEditTextChangeListener;

    /**
     * 获取银行卡号
     *
     * @return
     */
    public String getBanNoText() {

        if (getText() == null) {
            return "";
        }

        return replaceBlank(getText().toString());
    }

    /**
     * Strips whitespace, then every separator symbol, e.g. "1234 5678" gives "12345678"; null
     * gives an empty string. Because "\s*" also matches empty text, find() succeeds on any
     * non-null input, so replaceAll runs every time.
     */
    private String replaceBlank(String str) {

        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest.replace(String.valueOf(symbol), "");
    }

    public interface OnEditTextChangeListener {
        void onTextChange(String text, boolean completed);
    }

}

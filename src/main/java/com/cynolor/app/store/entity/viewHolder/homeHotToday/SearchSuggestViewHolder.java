/*
 * Shows one search-suggestion string with each occurrence of the current keyword drawn in another
 * colour. bindHolder first colours the whole text with color_search_suggest, then
 * matcherSearchTitle lays black spans over the matches. escapeExprSpecialWord turns the keyword
 * into a regex that matches it literally. The keyword is read at bind time, so setKeyword must be
 * called before binding for highlighting to appear.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchSuggestViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_title)
    TextView tv_title;


    /**
     * May be null or empty, in which case no highlighting is applied.
     */
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchSuggestViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, String entity, int position) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(entity);
        // The base colour spans the whole text, from 0 to its length.
        spannableBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_search_suggest)), 0, spannableBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = matcherSearchTitle(spannableBuilder, context.getResources().getColor(R.color.black), entity, keyword);

        tv_title.setText(spannableStringBuilder);
    }

    /**
     * 修改文字某一段颜色
     */
    public static SpannableStringBuilder matcherSearchTitle(SpannableStringBuilder builder, int color, String allString, String keyWord) {
        // Both strings are escaped the same way, so the contains test compares like with like. The
        // pattern is then run against the unescaped builder text, where the escaped keyword
        // matches its literal characters. Example: keyword "a.b" becomes "a\.b", which matches
        // "a.b" at 1..4 in "xa.by" and nowhere else.
        keyWord = escapeExprSpecialWord(keyWord);
        String content = escapeExprSpecialWord(allString);
        // An empty keyword, or one not found in the text, skips matching and returns the builder
        // with only the base colour.
        if (!TextUtils.isEmpty(keyWord) && content.contains(keyWord)) {
            // Any exception while compiling or matching leaves the builder with just the spans
            // already on it.
            try {
                Pattern pattern = Pattern.compile(keyWord);
                Matcher matcher = pattern.matcher(builder);

                // Each match found gets its own span over its start-to-end range, added on top of
                // the base span.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        // Returns the same builder it received, changed in place.
        return builder;
    }

    /**
     * 对正则表达式字符串中的特殊字符串进行转义
     *
     * @param keyword 正则表达式字符串
     */
    public static String escapeExprSpecialWord(String keyword) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash is listed first so the backslashes added for later characters are not
            // escaped a second time. For example, "a+b" becomes "a\+b" rather than "a\\\+b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    // String.replace swaps every occurrence literally, so each special character
                    // in the keyword gets its own backslash.
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }
}

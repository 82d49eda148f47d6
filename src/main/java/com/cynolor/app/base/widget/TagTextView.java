/*
 * Shows one or more short labels as images at the start of a line of text, followed by plain
 * content. Each setContentAndTag overload builds the text as the label strings followed by the
 * content. For each label it inflates a tag layout, lays it out off-screen and takes a bitmap of
 * it. It then places that bitmap as an ImageSpan over exactly the characters of its label. The
 * context saved by the constructors is used to inflate layouts and load resources.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;

import java.util.List;

/**
 * 带tag标签的TextView
 */
public class TagTextView extends AppCompatTextView {
    private Context mContext;
    /**
     * Holds the most recently inflated tag TextView, whose laid-out width and height size each
     * span's drawable.
     */
    private TextView tv_tag;
    private StringBuffer content_buffer;


    public TagTextView(Context context) {
        super(context);
        mContext = context;
    }


    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * 设置多个主要标签和内容
     */
    public void setContentAndTag(String secondContent, List<String> tags) {
        // Labels are joined with no separator and the content is appended, so each label fills a
        // known run of characters that its image replaces.
        content_buffer = new StringBuffer();
        for (String content : tags) {
            content_buffer.append(content);
        }
        content_buffer.append(secondContent);
        SpannableString spanString = new SpannableString(content_buffer);
        for (int i = 0; i < tags.size(); i++) {
            String mainContent = tags.get(i);
            // A fresh view is inflated for each tag because each one becomes its own bitmap.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_details_tag, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(mainContent);
            // A literal label text gets one background, the text of string resource
            // tag_combo_special gets a fixed text color and another background, and any other
            // label gets a default background.
            if (mainContent.equals("商家")) {
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_bule_tag));
            } else if (mainContent.equals(mContext.getString(R.string.tag_combo_special))) {
                tv_tag.setTextColor(Color.parseColor("#E11435"));
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_markup_goods2));
            } else {
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_tag));
            }
            Bitmap b = convertViewToBitmap(view);
            Drawable ds = new BitmapDrawable(b);
            // convertViewToBitmap has already laid the view out, so the tag TextView's size is
            // known here.
            ds.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            ImageSpan span = new ImageSpan(ds, ImageSpan.ALIGN_BOTTOM);

            // For tags ["A","BC"] with content "xyz" the text is "ABCxyz"; for i = 1 the offset is
            // 1, so the image covers characters 1 to 3, "BC".
            int lastLength = getLastLength(tags, i);
            spanString.setSpan(span, lastLength, lastLength + mainContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置一个标签和内容
     */
    public void setContentAndTag(String secondContent, String mainContent, @ColorInt int color, Drawable drawable) {
        content_buffer = new StringBuffer();
        content_buffer.append(mainContent);
        content_buffer.append(secondContent);
        SpannableString spanString = new SpannableString(content_buffer);
        // The caller supplies the color and background, and the single label always starts at
        // offset 0.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_details_tag, null);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(mainContent);
        tv_tag.setTextColor(color);
        tv_tag.setBackground(drawable);
        Bitmap b = convertViewToBitmap(view);
        Drawable ds = new BitmapDrawable(b);
        ds.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
        ImageSpan span = new ImageSpan(ds, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(span, 0, 0 + mainContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 视图转位图
     */
    private static Bitmap convertViewToBitmap(View view) {
        // Unspecified specs let the view take its content size, and the layout at the origin fixes
        // that size before the cache is drawn.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    //得到上一个字符串的结尾位置
    private int getLastLength(List<String> more, int index) {
        // Sums the lengths of the tags before index, which gives that tag's start offset in the
        // joined text, or 0 for the first tag.
        int lastLenth = 0;
        for (int i = 0; i < index; i++) {
            lastLenth += more.get(i).length();
        }
        return lastLenth;
    }


}

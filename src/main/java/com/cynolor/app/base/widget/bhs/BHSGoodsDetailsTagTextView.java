/*
 * Builds the text as one SpannableStringBuilder. Each tag with an icon becomes its own text
 * covered by an ImageSpan sized to the text, each other tag is rendered by TagTextView alone and
 * copied in, and the content follows. setContentAndTag and setContentStoreAndTag differ only in
 * the VOP icon chosen. The final setText replaces whatever the parent's calls left on the view.
 */
package com.cynolor.app.base.widget.bhs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

import java.util.Collections;
import java.util.List;

/**
 * A BHS goods title or shop name with the platform marks before it: the platform and shop codes
 * (TAOBAO, TMALL, PDD, JD, JD_OWNER, VOP) are shown as their icons. Tags that are not such codes
 * are drawn as text labels, as TagTextView does.
 */
public class BHSGoodsDetailsTagTextView extends TagTextView {

    public BHSGoodsDetailsTagTextView(Context context) {
        super(context);
    }

    public BHSGoodsDetailsTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BHSGoodsDetailsTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setContentAndTag(String secondContent, List<String> tags) {
        setContent(secondContent, tags, false);
    }

    /**
     * For a shop name: VOP shows the shop icon of the platform.
     */
    public void setContentStoreAndTag(String secondContent, List<String> tags) {
        setContent(secondContent, tags, true);
    }

    /**
     * 0 means no icon; null and unknown tags fall back to a text label.
     */
    private int iconOf(String tag, boolean store) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "TAOBAO":
                return R.mipmap.icon_bhs_tb;
            case "TMALL":
                return R.mipmap.icon_zero_tmail;
            case "PDD":
                return R.mipmap.icon_pdd;
            case "JD":
                return R.mipmap.icon_jd_owner;
            case "JD_OWNER":
                return R.mipmap.icon_jd_self;
            case "VOP":
                return store ? R.mipmap.icon_vop : R.mipmap.icon_small_vop;
            default:
                return 0;
        }
    }

    private void setContent(String secondContent, List<String> tags, boolean store) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Icons are 1.1 times the text size, in pixels, tall.
        int height = (int) (getTextSize() * 1.1f);
        if (tags != null) {
            for (String tag : tags) {
                if (iconOf(tag, store) == 0) {
                    // The parent renders just this tag with empty content onto this view; that
                    // text, spans included, is then copied into the builder.
                    super.setContentAndTag("", Collections.singletonList(tag));
                    builder.append(getText());
                    continue;
                }
                Drawable icon = ContextCompat.getDrawable(getContext(), iconOf(tag, store));
                // A missing drawable or one with no height is skipped, which also avoids dividing
                // by zero below.
                if (icon == null || icon.getIntrinsicHeight() <= 0) {
                    continue;
                }
                // Keeps the icon's aspect ratio in integer pixels; a 60 by 30 icon with 40px text
                // gets height 44 and width 60 * 44 / 30 = 88.
                int width = icon.getIntrinsicWidth() * height / icon.getIntrinsicHeight();
                icon.setBounds(0, 0, width, height);
                int start = builder.length();
                // The tag string is a placeholder the ImageSpan draws over; a space follows it to
                // separate the marks.
                builder.append(tag);
                builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(' ');
            }
        }
        // null content adds nothing, leaving only the marks.
        if (secondContent != null) {
            builder.append(secondContent);
        }
        setText(builder);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}

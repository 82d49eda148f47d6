/*
 * Binds a TitleItem to a row with a main text and a secondary slot. A secondary value ending in
 * ".png" is turned into a mipmap resource name and shown as a right-hand icon with no text;
 * anything else is shown as text with any icon removed. Failures inside the secondary branch are
 * caught and leave that text empty.
 */
package com.cynolor.app.base.widget.menulist.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.frame.app.BaseApplication;

/**
 * description：一般的list
 */
public class MenuLineViewHolder extends BaseViewHolder<TitleItem> {

    @BindView(R2.id.tv_main)
    public TextView tv_main;

    @BindView(R2.id.tv_second)
    public TextView tv_second;

    public MenuLineViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context context, TitleItem t, int position) {
        if (tv_main != null) tv_main.setText(t.title);
        try {
            if (tv_second != null) {
                // Example: "img/ic_arrow.png" gives index 4, substring "ic_arrow.png", then name
                // "ic_arrow" looked up in mipmap. A value with no "ic_" gives index -1, and
                // substring(-1) throws into the catch below.
                if (t.second.endsWith(".png")) {
                    tv_second.setText("");
                    int index = t.second.indexOf("ic_");
                    String origin = t.second.substring(index);
                    origin = origin.replace(".png", "");
                    int resId = BaseApplication.getContext().getResources().getIdentifier(origin, "mipmap", BaseApplication.getContext().getPackageName());
                    // getIdentifier returns 0 when no such mipmap exists; the method then returns
                    // with the text already cleared and the previous icon left in place.
                    if (resId == 0) return;
                    Drawable drawable = BaseApplication.getContext().getResources().getDrawable(resId);
                    if (drawable != null) {
                        // setCompoundDrawables uses the drawable's own bounds, so they must be set
                        // first or the icon is drawn with empty bounds.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        tv_second.setCompoundDrawables(null, null, drawable, null);
                        tv_second.setCompoundDrawablePadding(10);
                    }
                } else {
                    // Clears any icon a recycled holder kept from an earlier ".png" row before
                    // showing plain text.
                    tv_second.setCompoundDrawables(null, null, null, null);
                    tv_second.setText(t.second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null second also ends up here through the endsWith call, leaving the secondary
            // text empty.
            tv_second.setText("");
        }
    }

}

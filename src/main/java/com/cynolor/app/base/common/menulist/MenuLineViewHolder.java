/*
 * Binds a TitleItem to a menu row. The title goes into tv_main, and tv_second shows either the
 * item's second text or, when that text ends in ".png", a mipmap icon at its right with the text
 * emptied. The two views are filled in by the ButterKnife binding class.
 */
package com.cynolor.app.base.common.menulist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.TitleItem;
import com.cynolor.app.frame.app.BaseApplication;

public class MenuLineViewHolder extends BaseViewHolder<TitleItem> {

    @BindView(R.id.tv_main) public TextView tv_main;
    @BindView(R.id.tv_second) public TextView tv_second;

    public MenuLineViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context context, TitleItem t, int position) {
        if (tv_main != null)
            tv_main.setText(t.title);

        try {
            if (tv_second != null) {
                // The icon is cleared first because a recycled holder may still show one from an
                // earlier item.
                tv_second.setCompoundDrawables(null, null, null, null);
                // 以 .png 结尾时按 mipmap 图标名显示在右侧
                if (t.second.endsWith(".png")) {
                    tv_second.setText("");
                    // The name starts at "ic_", so "x/ic_arrow.png" gives "ic_arrow". Without
                    // "ic_", indexOf returns -1, substring throws, and the catch empties the text.
                    int start = t.second.indexOf("ic_");
                    String imageName = t.second.substring(start).replace(".png", "");
                    int imgId = BaseApplication.getContext().getResources().getIdentifier(imageName, "mipmap",
                            BaseApplication.getContext().getPackageName());
                    // getIdentifier returns 0 when no mipmap has that name, and the row is then
                    // left with empty text and no icon.
                    if (imgId == 0) {
                        return;
                    }
                    Drawable drawable = BaseApplication.getContext().getResources().getDrawable(imgId);
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing unless the bounds are set, which is
                        // why they are set here.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        tv_second.setCompoundDrawables(null, null, drawable, null);
                        // The padding between the text and the icon is given in pixels.
                        tv_second.setCompoundDrawablePadding(10);
                    }
                } else
                    tv_second.setText(t.second);
            }
        } catch (Exception e) {
            // A null second value, for example, makes endsWith throw and ends here with tv_second
            // blanked.
            e.printStackTrace();
            tv_second.setText("");
        }
    }
}

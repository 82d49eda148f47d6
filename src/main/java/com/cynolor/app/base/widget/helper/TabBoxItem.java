/*
 * Custom LinearLayout that inflates a box summary layout and shows either two labels with their
 * formatted amounts or a placeholder text. Each constructor inflates and attaches the sublayout
 * once through initView. After that, setView switches between the filled panel and the placeholder
 * according to how many values it receives.
 */
package com.cynolor.app.base.widget.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;

/**
 * content: 帮助中心盒子切换
 */
public class TabBoxItem extends LinearLayout {

    private View view;
    private TextView myBox, myBoxCash, myFamily, myFamilyCash, myBoxNull;
    private View myBoxShow;

    public TabBoxItem(Context context) {
        super(context);
        initView(context);
    }

    public TabBoxItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabBoxItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        // Inflated without a parent and then added below as this layout's only child, centred by
        // the gravity set just before.
        view = LayoutInflater.from(mContext).inflate(R.layout.sublayout_helper_tab_box, null);
        if (null != view) {
            myBox = (TextView) view.findViewById(R.id.tv_my_box);
            myBoxCash = (TextView) view.findViewById(R.id.tv_my_box_cash);
            myFamily = (TextView) view.findViewById(R.id.tv_my_family_box);
            myFamilyCash = (TextView) view.findViewById(R.id.tv_my_family_box_cash);
            myBoxNull = (TextView) view.findViewById(R.id.tv_my_box_null);
            myBoxShow = view.findViewById(R.id.layout_show);
        }
        setGravity(Gravity.CENTER);
        addView(view);
    }

    /**
     * Exactly four values fill the panel. Entries 0 and 2 are shown as given, while 1 and 3 are
     * parsed as floats and formatted by StringUtil.formatPrice, so a non-numeric amount throws
     * NumberFormatException. Any other count, including zero, hides the panel and shows the
     * placeholder. A null array leaves every view as it was.
     */
    public void setView(String... str) {
        if (str != null) {
            if (str.length == 4) {
                myBoxNull.setVisibility(View.GONE);
                myBoxShow.setVisibility(View.VISIBLE);
                myBox.setText(str[0] + "");
                myBoxCash.setText(StringUtil.formatPrice(Float.parseFloat(str[1])));
                myFamily.setText(str[2] + "");
                myFamilyCash.setText(StringUtil.formatPrice(Float.parseFloat(str[3])));
            } else {
                myBoxNull.setVisibility(View.VISIBLE);
                myBoxShow.setVisibility(View.GONE);
            }
        }
    }
}

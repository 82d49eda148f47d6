/*
 * Custom LinearLayout that inflates a single invite item with a value text and an icon. Each
 * constructor inflates it once in initView, and callers then fill it through setView.
 */
package com.cynolor.app.base.widget.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;

public class TabInviteItem extends LinearLayout {

    private View view;
    private TextView tv_value;
    private ImageView iv_icon;

    public TabInviteItem(Context context) {
        super(context);
        initView(context);
    }

    public TabInviteItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabInviteItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        // Inflated with no parent, then added as this layout's only child. The two lookups run
        // only when inflation returned a view.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_helper_tab_invite, null);
        if (null != view) {
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
        setGravity(Gravity.CENTER);
        addView(view);
    }

    /**
     * The text is set whenever tv_value was found. The icon changes only for a positive resource
     * id, so passing 0 keeps the image from the layout.
     */
    public void setView(String s, int resource) {
        if(tv_value != null){
            tv_value.setText(s);
        }
        if(iv_icon != null && resource > 0){
            iv_icon.setImageResource(resource);
        }
    }
}

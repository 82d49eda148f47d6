/*
 * Custom LinearLayout that inflates a text item made of a title, a value and an optional question
 * icon. Each constructor inflates it once in initView, and setView fills it. setMyClick can then
 * make the subtitle area clickable under an id chosen by the caller.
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

public class TabTexttem extends LinearLayout {

    private View view;
    private TextView tv_value,tv_title;
    private ImageView iv_question;

    public TabTexttem(Context context) {
        super(context);
        initView(context);
    }

    public TabTexttem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabTexttem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_helper_tab_text, null);
        if (null != view) {
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            iv_question = (ImageView) view.findViewById(R.id.iv_question);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
        setGravity(Gravity.CENTER);
        addView(view);
    }

    /**
     * Every view found at inflation gets the new text, and a null string clears it. showIV
     * switches the question icon between VISIBLE and GONE, so a hidden icon takes up no space.
     */
    public void setView(String s,String title,boolean showIV) {
        if(tv_value != null){
            tv_value.setText(s);
        }
        if(tv_title != null){
            tv_title.setText(title);
        }
        if(iv_question != null){
            iv_question.setVisibility(showIV ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view is found by layout_subtitle in this view's tree and receives the caller's id and
     * listener. A null listener returns before anything changes. Because the id is replaced, a
     * later call finds nothing unless the new id equals layout_subtitle.
     */
    public void setMyClick(int id, OnClickListener l){
        if(l == null){
            return;
        }
        View view = findViewById(R.id.layout_subtitle);
        if(view !=null){
            view.setId(id);
            view.setOnClickListener(l);
        }
    }
}

/*
 * Each subclass passes a string resource, an anchor and a fit position to the constructor. getView
 * builds a new padded TextView with a white rounded background each time it is called. The anchor
 * also picks the vertical offset, which moves the tip away from the target.
 */
package com.cynolor.app.base.widget.guideview.component;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.widget.guideview.Component;

/**
 * A guide tip: a white rounded bubble with one line of text, placed by anchor and fit.
 */
abstract class TipComponent implements Component {

    private final int textResId;
    private final int anchor;
    private final int fitPosition;

    TipComponent(int textResId, int anchor, int fitPosition) {
        this.textResId = textResId;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Density turns the dp sizes below into pixels: at density 3 the padding is 42px by 30px
        // and the corner radius is 24px.
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        TextView tip = new TextView(inflater.getContext());
        tip.setText(textResId);
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = (int) (14 * density);
        int v = (int) (10 * density);
        tip.setPadding(h, v, h, v);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(8 * density);
        tip.setBackground(bubble);
        return tip;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    /**
     * A small gap between the target and the tip, in dp.
     */
    @Override
    public int getYOffset() {
        // -8 lifts a tip placed above the target and +8 lowers one placed below; left, right and
        // other anchors get no gap.
        return anchor == ANCHOR_TOP ? -8 : anchor == ANCHOR_BOTTOM ? 8 : 0;
    }
}

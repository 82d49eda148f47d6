/*
 * A panel cell inflated from its own layout that marks focus by showing or hiding an overlay
 * image. Hiding uses INVISIBLE, so the cell keeps its size either way.
 */
package com.cynolor.app.lottery.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cynolor.app.base.R;

public class PanelItemView extends FrameLayout implements ItemView {

    private ImageView overlay;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this frame attaches the layout's views as children, which the overlay
        // lookup below relies on.
        inflate(context, R.layout.view_panel_item, this);
        overlay = (ImageView) findViewById(R.id.overlay);
    }

    @Override
    public void setFocus(boolean focus) {
        // The overlay is null when the layout has no R.id.overlay view; focus changes then do
        // nothing.
        if (overlay != null) {
            overlay.setVisibility(focus ? VISIBLE : INVISIBLE);
        }
    }
}

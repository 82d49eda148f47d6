/*
 * RecyclerView that slows horizontal flings by multiplying their velocity by a settable scale
 * before the default fling handling runs.
 */
package com.cynolor.app.base.bsnl_share.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {
    /**
     * Multiplier for horizontal fling velocity, 0.6 unless changed; for example 1000 px/s becomes
     * 600.
     */
    private double scale = 0.6;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setflingScale(double scale) {
        this.scale = scale;
    }

    /**
     * Only velocityX is scaled, and the int cast drops any fraction; vertical velocity passes
     * through unchanged.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * scale), velocityY);
    }
}

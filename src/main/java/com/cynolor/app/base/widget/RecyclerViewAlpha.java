/*
 * A RecyclerView whose fading edges appear only on the sides enabled through the alpha_left,
 * alpha_right, alpha_top and alpha_bottom attributes. Each edge-strength getter returns the
 * RecyclerView strength for an enabled side and 0 for the others, so those sides draw no fade.
 * Fading edges still have to be turned on for the view, for any side to fade.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cynolor.app.base.R;

public class RecyclerViewAlpha extends RecyclerView {

    private boolean alpha_left;
    private boolean alpha_right;
    private boolean alpha_top;
    private boolean alpha_bottom;

    public RecyclerViewAlpha(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so the attributes are read in
        // one place.
        this(context, null);
    }

    public RecyclerViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every flag defaults to false, so a view declared without these attributes fades on no
        // side.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RecycleViewAlpha);

        alpha_left = array.getBoolean(R.styleable.RecycleViewAlpha_alpha_left, false);
        alpha_right = array.getBoolean(R.styleable.RecycleViewAlpha_alpha_right, false);
        alpha_top = array.getBoolean(R.styleable.RecycleViewAlpha_alpha_top, false);
        alpha_bottom = array.getBoolean(R.styleable.RecycleViewAlpha_alpha_bottom, false);
        array.recycle();

    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // A strength of 0 stops the fade on this side, whatever the scroll position.
        return alpha_top ? super.getTopFadingEdgeStrength() : 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return alpha_bottom ? super.getBottomFadingEdgeStrength() : 0f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return alpha_left ? super.getLeftFadingEdgeStrength() : 0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return alpha_right ? super.getRightFadingEdgeStrength() : 0f;
    }
}

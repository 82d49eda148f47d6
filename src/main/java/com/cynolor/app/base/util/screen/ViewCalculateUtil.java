/*
 * Static helpers that scale design-size values through the UIUtils singleton and write them into a
 * view's existing layout params. Widths and left/right margins are scaled with getWidth; heights,
 * top/bottom margins and text size are scaled with getHeight. Each setter edits the params the
 * view already has and then hands them back with setLayoutParams. Each setter casts those params
 * to the parent layout's type, so it must match the method used or the cast throws
 * ClassCastException. Only the RelativeLayout setter tolerates a view with no params.
 */
package com.cynolor.app.base.util.screen;

import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewCalculateUtil {

    //相对显布局设置
    public static void setViewRelativeLayoutParam(View v, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        // The view's params must be RelativeLayout.LayoutParams, which means it sits in a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // With no params yet, nothing is changed and no error is raised.
        if (layoutParams != null) {
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT flags, not sizes, so they are copied
            // as they are instead of being scaled.
            if (width != -1 && width != -2) {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            } else {
                layoutParams.width = width;
            }
            if (height != -1 && height != -2) {
                layoutParams.height = UIUtils.getInstance().getHeight(height);
            } else {
                layoutParams.height = height;
            }
            // Vertical margins follow the height scale and horizontal ones the width scale, so
            // each axis is adjusted on its own.
            layoutParams.topMargin = UIUtils.getInstance().getHeight(topMargin);
            layoutParams.bottomMargin = UIUtils.getInstance().getHeight(bottomMargin);
            layoutParams.leftMargin = UIUtils.getInstance().getWidth(leftMargin);
            layoutParams.rightMargin = UIUtils.getInstance().getWidth(rightMargin);
            // Setting the params again makes the view request a new layout, so the new values take
            // effect.
            v.setLayoutParams(layoutParams);
        }
    }

    //线性布局设置
    public static void setViewLinearLayoutParam(View v, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        // There is no null check here, so the view must already have LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (width != -1 && width != -2) {
            layoutParams.width = UIUtils.getInstance().getWidth(width);
        } else {
            layoutParams.width = width;
        }
        if (height != -1 && height != -2) {
            layoutParams.height = UIUtils.getInstance().getHeight(height);
        } else {
            layoutParams.height = height;
        }
        layoutParams.topMargin = UIUtils.getInstance().getHeight(topMargin);
        layoutParams.bottomMargin = UIUtils.getInstance().getHeight(bottomMargin);
        layoutParams.leftMargin = UIUtils.getInstance().getWidth(leftMargin);
        layoutParams.rightMargin = UIUtils.getInstance().getWidth(rightMargin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Works like the ConstraintLayout setter, and can also scale goneBottomMargin, the bottom
     * margin ConstraintLayout uses when the bottom target is GONE.
     */
    public static void setViewConstraintLayoutGoneBottomParam(View v, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin, int gone_bottomMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (width != -1 && width != -2) {
            layoutParams.width = UIUtils.getInstance().getWidth(width);
        } else {
            layoutParams.width = width;
        }
        if (height != -1 && height != -2) {
            layoutParams.height = UIUtils.getInstance().getHeight(height);
        } else {
            layoutParams.height = height;
        }
        layoutParams.topMargin = UIUtils.getInstance().getHeight(topMargin);
        layoutParams.bottomMargin = UIUtils.getInstance().getHeight(bottomMargin);
        layoutParams.leftMargin = UIUtils.getInstance().getWidth(leftMargin);
        layoutParams.rightMargin = UIUtils.getInstance().getWidth(rightMargin);
        // Only positive values are applied. 0 or -1 leaves the existing goneBottomMargin as it is.
        if (gone_bottomMargin > 0)
            layoutParams.goneBottomMargin = UIUtils.getInstance().getHeight(gone_bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    //约束布局设置
    public static void setViewConstraintLayoutParam(View v, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        // Passing -1 skips the goneBottomMargin step.
        setViewConstraintLayoutGoneBottomParam(v, width, height, topMargin, bottomMargin, leftMargin, rightMargin, -1);

    }

    //边距设置
    public static void setViewMargin(View v, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        // MarginLayoutParams is the common parent of the layout-specific params, so this works in
        // any of those layouts and leaves width and height alone.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = UIUtils.getInstance().getHeight(topMargin);
        layoutParams.bottomMargin = UIUtils.getInstance().getHeight(bottomMargin);
        layoutParams.leftMargin = UIUtils.getInstance().getWidth(leftMargin);
        layoutParams.rightMargin = UIUtils.getInstance().getWidth(rightMargin);
        v.setLayoutParams(layoutParams);
    }


    public static void setTextSize(TextView txt, int txtHeight) {
        // The unit is pixels, so the already scaled value is not multiplied again by the screen
        // density.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getInstance().getHeight(txtHeight));
    }
}

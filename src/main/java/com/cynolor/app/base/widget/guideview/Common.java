/*
 * Helpers for the guide overlay. One turns a view's position in its window and its measured size
 * into a rectangle moved by a given origin. The other wraps a component's inflated view in mask
 * layout params that carry the component's offsets, anchor and fit position.
 */
package com.cynolor.app.base.widget.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class Common {

  static Rect getViewAbsRect(View view, int offsetX, int offsetY) {
    int[] location = new int[2];
    view.getLocationInWindow(location);
    Rect rect = new Rect();
    // The measured size is used, so the view must already have been measured or the rect has zero
    // width and height.
    rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(),
      location[1] + view.getMeasuredHeight());
    // Subtracting the offsets makes the rect relative to (offsetX, offsetY): a view at (100, 300),
    // 50 by 40, with offsets (0, 60) gives (100, 240, 150, 280).
    rect.offset(-offsetX, -offsetY);
    return rect;
  }

  static View componentToView(LayoutInflater li, Component component) {
    View subView = component.getView(li);
    ViewGroup.LayoutParams lp = new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    ((MaskView.LayoutParams) lp).offsetX = component.getXOffset();
    ((MaskView.LayoutParams) lp).offsetY = component.getYOffset();
    ((MaskView.LayoutParams) lp).targetAnchor = component.getAnchor();
    ((MaskView.LayoutParams) lp).targetParentPosition = component.getFitPosition();
    subView.setLayoutParams(lp);
    return subView;
  }
}

/*
 * Describes a view shown with a guide overlay: it inflates that view and reports its anchor, fit
 * position and x and y offsets, which Common copies into mask layout params.
 */
package com.cynolor.app.base.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

  int ANCHOR_LEFT = 1;

  int ANCHOR_TOP = 1 << 1;

  int ANCHOR_RIGHT = 3;

  int ANCHOR_BOTTOM = 4;

  int ANCHOR_OVER = 5;

  /**
   * Highlight shape values, passed to the builder's graph-style and corner setters rather than
   * used as anchors.
   */
  int ROUNDRECT = 0;
  int CIRCLE = 1;

  int FIT_START = 1 << 4;

  int FIT_CENTER = 1 << 5;

  int FIT_END = 1 << 4 | 1 << 5;

  View getView(LayoutInflater inflater);

  int getAnchor();

  int getFitPosition();

  int getXOffset();

  int getYOffset();
}

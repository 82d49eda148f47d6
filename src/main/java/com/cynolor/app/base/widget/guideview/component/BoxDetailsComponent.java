package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip above the stock and subscribe buttons of a box goods.
 */
public class BoxDetailsComponent extends TipComponent {

    public BoxDetailsComponent() {
        super(R.string.widget_guide_box_details, ANCHOR_TOP, FIT_CENTER);
    }
}

package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip under the cloud box entry of the upgrade tab.
 */
public class HomeBoxComponent extends TipComponent {

    public HomeBoxComponent() {
        super(R.string.widget_guide_home_box, ANCHOR_BOTTOM, FIT_CENTER);
    }
}

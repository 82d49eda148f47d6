package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip under the package tabs of the express page.
 */
public class ExpressActivityComponent extends TipComponent {

    public ExpressActivityComponent() {
        super(R.string.widget_guide_express, ANCHOR_BOTTOM, FIT_CENTER);
    }
}

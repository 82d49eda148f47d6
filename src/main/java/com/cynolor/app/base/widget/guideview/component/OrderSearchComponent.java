package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip under the order search button.
 */
public class OrderSearchComponent extends TipComponent {

    public OrderSearchComponent() {
        super(R.string.widget_guide_order_search, ANCHOR_BOTTOM, FIT_END);
    }
}

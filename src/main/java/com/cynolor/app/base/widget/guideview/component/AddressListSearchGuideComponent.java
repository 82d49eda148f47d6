package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip under a search box: the address list's, or with type 1 the BHS home's.
 */
public class AddressListSearchGuideComponent extends TipComponent {

    public AddressListSearchGuideComponent() {
        this(0);
    }

    public AddressListSearchGuideComponent(int type) {
        super(type == 1 ? R.string.widget_guide_bhs_search : R.string.widget_guide_address_search,
                ANCHOR_BOTTOM, FIT_CENTER);
    }
}

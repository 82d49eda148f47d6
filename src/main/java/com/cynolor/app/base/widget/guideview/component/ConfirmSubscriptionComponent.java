package com.cynolor.app.base.widget.guideview.component;

import com.cynolor.app.base.R;

/**
 * Tip above the submit bar of the subscription confirmation, naming the prescription when the
 * order has one.
 */
public class ConfirmSubscriptionComponent extends TipComponent {

    public ConfirmSubscriptionComponent(boolean hasPrescription) {
        super(hasPrescription ? R.string.widget_guide_confirm_subscription_prescription
                : R.string.widget_guide_confirm_subscription, ANCHOR_TOP, FIT_CENTER);
    }
}

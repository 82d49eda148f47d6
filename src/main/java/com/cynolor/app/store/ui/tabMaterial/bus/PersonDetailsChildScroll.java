/*
 * Message object carrying one flag that tells receivers whether vertical scrolling is allowed.
 */
package com.cynolor.app.store.ui.tabMaterial.bus;

public class PersonDetailsChildScroll {

    public boolean canScrollVertically;

    public PersonDetailsChildScroll(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }
}

// Stand-in for XPopup's XPopupCallback: lifecycle callbacks of a popup.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /**
     * @return true when the back press is consumed and the popup stays
     */
    boolean onBackPressed();
}

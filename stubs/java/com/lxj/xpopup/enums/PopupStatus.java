// Stand-in for XPopup's PopupStatus: the lifecycle state of a popup view.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}

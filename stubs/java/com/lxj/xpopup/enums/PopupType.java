// Stand-in for XPopup's PopupType: the kind of popup a PopupInfo describes.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom, AttachView, ImageViewer, Position
}

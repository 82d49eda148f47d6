// Stand-in for CameraView's ClickListener: a tap on one of the view's buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}

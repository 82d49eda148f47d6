// Stand-in for the FloatWindow library's IFloatWindow: the handle of one floating window.
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {

    void onShow();

    void hide();

    void setTouch(boolean touchable);

    View getView();
}

// Stand-in for the FloatWindow library's PermissionListener: tells whether the window may be shown.
package com.yhao.floatwindow;

public interface PermissionListener {

    void onSuccess();

    void onFail();
}

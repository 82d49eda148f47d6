// Stand-in for Android-PickerView's OnTimeSelectChangeListener: the date while the wheels move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

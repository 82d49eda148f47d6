package com.cynolor.app.base.widget.wheelview.interfaces;

import android.support.v4.util.Pair;

/**
 * An entry of a wheel picker: the text shown and the value it stands for.
 */
public interface IWheelViewData {

    Pair<String, String> getPickerViewText();
}

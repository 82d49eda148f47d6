// Stand-in for Android-PickerView's OptionsPickerView: up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The second wheel shows options2Items[option1] and the third options3Items[option1][option2];
 * confirm hands the three indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context, pickerOptions);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3(0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items, 0);
        fillWheel2(0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, options1Items, option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    private void fillWheel2(int selection) {
        int option1 = wheel1.getValue();
        List<T> items = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        fill(wheel2, items, selection);
        fillWheel3(0);
    }

    private void fillWheel3(int selection) {
        int option1 = wheel1.getValue();
        int option2 = wheel2.getValue();
        List<T> items = null;
        if (options3Items != null && option1 < options3Items.size() && options3Items.get(option1) != null
                && option2 < options3Items.get(option1).size()) {
            items = options3Items.get(option1).get(option2);
        }
        fill(wheel3, items, selection);
    }

    private void fill(NumberPicker wheel, List<T> items, int selection) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = textOf(items.get(i));
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selection, values.length - 1)));
    }

    /**
     * An item's getPickerViewText() when it has one, else its toString().
     */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item class with a public no-argument getPickerViewText method is asked for its
            // text here; the library calls that method only for items that implement its
            // IPickerViewData interface.
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (Exception ignored) {
        }
        return item.toString();
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, v);
        }
    }
}

/*
 * Wraps a date and time wheel picker shown as a bottom dialog. init(type) builds it limited to the
 * last 20 years up to now, while initDefault(type) builds it with no range. The type decides which
 * of the six year-to-second wheels appear, and it must be set before building because the wheels
 * are fixed then. Confirming stores the date in lastDate and reports it with the current tag to
 * ITimeSelectListener, which also hears every scroll change. toType() then formats lastDate for
 * the same type.
 */
package com.cynolor.app.base.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class CommonTimePicker {

    /**
     * Codes compared with currentType. Any other value, including the default 0, shows all six
     * wheels.
     */
    public static int TYPE_DATE = 18;
    public static int TYPE_FULL_DATE = 17;
    public static int TYPE_MONTH = 19;

    /**
     * Number of years back from today that the range allows; 0 means no range is set.
     */
    int lastYears;
    /**
     * Passed back with each confirmed date so one picker can serve several fields. show(int) sets
     * it and later show() calls keep it; it is -1 until then.
     */
    int tag = -1;

    public TimePickerView timePickerView;
    public Context context;
    /**
     * Set only when the user confirms, so it is null before the first confirmation.
     */
    public Date lastDate;
    public int currentType;

    public ITimeSelectListener iSelectTimeCallback;

    public CommonTimePicker(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Flags follow the library's year, month, day, hour, minute, second order. For example,
     * TYPE_MONTH gives year and month wheels only.
     */
    public boolean[] getPickerTime() {
        if (currentType == TYPE_DATE)
            return new boolean[]{true, true, true, false, false, false};
        else if (currentType == TYPE_MONTH)
            return new boolean[]{true, true, false, false, false, false};
        return new boolean[]{true, true, true, true, true, true};
    }

    public CommonTimePicker setOnSelectListener(@NonNull ITimeSelectListener iSelectTimeCallback) {
        this.iSelectTimeCallback = iSelectTimeCallback;
        return this;
    }

    /**
     * Without an earlier init, this builds with the current currentType and the 20-year range. It
     * then requires a listener before showing.
     */
    public void show() throws Exception {
        if (timePickerView == null) {
            initPicker(context);
            if (iSelectTimeCallback == null)
                throw new Exception(" iSelectTimeCallback is null");
        }
        if (timePickerView != null)
            timePickerView.show();
    }

    public void show(int tag) throws Exception {
        this.tag = tag;
        if (timePickerView == null) {
            initPicker(context);
            if (iSelectTimeCallback == null)
                throw new Exception(" iSelectTimeCallback is null");
        }
        if (timePickerView != null)
            timePickerView.show();
    }

    public CommonTimePicker init(int type) {
        currentType = type;
        initPicker(context);
        return this;
    }

    /**
     * 无年份限制
     *
     * @param type 参考type
     */
    public CommonTimePicker initDefault(int type) {
        currentType = type;

        initPickerDefault(context);
        return this;
    }

    /**
     * Picks the TimeUtils formatter that matches currentType: date, month, or full date and time.
     */
    public String toType() {
        if (currentType == TYPE_DATE) {
            return TimeUtils.date2Str(lastDate);
        } else if (currentType == TYPE_MONTH) {
            return TimeUtils.date2MouthStr(lastDate);
        }
        return TimeUtils.date2FullStr(lastDate);
    }


    private CommonTimePicker initPicker(Context context) {
        return initPicker(context, 20);
    }

    private CommonTimePicker initPickerDefault(Context context) {
        return initPicker(context, 0);
    }

    /**
     * Each call builds a new TimePickerView, replacing any previous one.
     */
    private CommonTimePicker initPicker(Context context, int lastYears) {


        this.lastYears = lastYears;

        TimePickerBuilder mBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                lastDate = date;
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onSelect(date, tag);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onChange(date);
            }
        });

        // Example: with lastYears 20 and a current year Y, the range runs from the same month, day
        // and time in year Y-20 up to now, and the wheels open at now. With 0, the library's own
        // range and start date apply.
        if (lastYears > 0) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - lastYears);
            Calendar endDate = Calendar.getInstance();//系统当前时间

            mBuilder.setRangDate(startDate, endDate);
            mBuilder.setDate(endDate);
        }

        // The wheels come from currentType, which is why init and initDefault assign it before
        // building.
        mBuilder.setType(getPickerTime());

        timePickerView = mBuilder.isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_text_sub))
                .setCancelColor(context.getResources().getColor(R.color.color_text_sub))
                .build();

        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            // The container fills the parent's width and is pinned to the bottom, where the option
            // pickers use the measured screen width instead.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return this;
    }

    public interface ITimeSelectListener {
        void onSelect(Date date, int tag);

        void onChange(Date date);
    }

}

/*
 * Builds a full-width popup for choosing a time range for commission data, either from preset
 * radio options or from start and end months picked in a month-only time picker. The constructor
 * builds the popup and wires every view once. Later calls to show only anchor it and clear earlier
 * choices. The radio listener, the picker listener, reset and submit all share the startDate and
 * endDate fields. Submit validates and completes them, passes them to IPickLister as epoch
 * milliseconds and hides the popup.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.picker.CommonTimePicker;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterCommissionPopupWindow {
    private Context context;

    /**
     * Resource ids of the preset month-range radio buttons. rb_all is not among them.
     */
    public static int[] tagList = {
            R.id.rb_last_month,
            R.id.rb_last_month_3,
            R.id.rb_last_month_6,
            R.id.rb_last_month_12,
            R.id.rb_last_month_24
    };

    /**
     * Vertical offset used by show: 45 dp converted to pixels plus the status bar height. For
     * example, 135 px from dip2px on a 3x screen plus a 72 px status bar gives 207.
     */
    public int offY;

    private CommonPopupWindow commonPopupWindow;

    private ViewHolder viewHolder;

    private IPickLister iPickLister;

    private CommonTimePicker timePicker;

    private int type;

    /**
     * Receives the submit result. onTimePick gets start and end in epoch milliseconds, and
     * onTimePickError gets a localized message when a submit is rejected.
     */
    public interface IPickLister {
        void onTimePick(long start, long end);

        void onTimePickError(String msg);
    }

    /**
     * Currently chosen range, where null means not chosen. Presets, the picker, reset and submit
     * all read or write these fields.
     */
    public Date startDate = null;
    public Date endDate = null;

    public FilterCommissionPopupWindow(Context context, IPickLister iPickLister) {
        this.context = context;
        this.iPickLister = iPickLister;
        this.offY = DisplayUtils.dip2px(context, 45f) + DisplayUtils.getStatusHeight(context);
        init();
    }

    /**
     * Creates the month picker before initView, because initView registers a select listener on
     * timePicker and would fail on a null picker. A second call replaces the popup, picker and
     * holder.
     */
    public FilterCommissionPopupWindow init() {
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_filter_commission_data)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setBackAlpha(false)
                .setAnimationStyle(R.style.filter_dialog_anim_style)
                .builder();
        if (commonPopupWindow != null && commonPopupWindow.mPopupWindow != null) {
            // 设置白色背景
            commonPopupWindow.mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // Tapping the pop_layout view hides the popup, and the click is also reported to the
        // analytics helper.
        if (commonPopupWindow.getItemView(R.id.pop_layout) != null) {
            commonPopupWindow.getItemView(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterCommissionPopupWindow.this.hide();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        timePicker = new CommonTimePicker(context);
        timePicker.init(CommonTimePicker.TYPE_MONTH);
        initView();
        return this;
    }

    public FilterCommissionPopupWindow show(View parent) {
        if (commonPopupWindow != null) {
            commonPopupWindow.showAsLaction(parent, Gravity.TOP, 0, offY);
            if (viewHolder != null) {
                viewHolder.reset();
                // Dates are nulled after reset, not before, because clearCheck reports id -1 to
                // the radio listener, which stores epoch-zero dates when a listener is set. Every
                // opening therefore starts with nothing checked, empty labels and null dates.
                endDate = null;
                startDate = null;
            }
        }
        return this;
    }

    public FilterCommissionPopupWindow hide() {
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        return this;
    }

    /**
     * Id of the most recently reported radio check, 0 before any. reset uses it to uncheck that
     * button explicitly.
     */
    int lastCheckId = 0;

    /**
     * 初始化view
     */
    private void initView() {
        viewHolder = new ViewHolder(commonPopupWindow.getView());

        viewHolder.rg_tags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored even for the -1 that clearCheck reports.
                lastCheckId = checkedId;
                // Without a listener, any check change only hides the popup and leaves the dates
                // untouched.
                if (iPickLister != null) {
                    long valueStart = 0l;
                    long valueEnd = 0l;
                    // rb_all and any unmatched id, such as -1, keep both values at 0. The dates
                    // then become the epoch instead of null, so submit passes start 0 and end 0.
                    if (checkedId == R.id.rb_all) {
                        // 全部：起止时间均为 0
                    } else if (checkedId == R.id.rb_last_month) {
                        // Every month preset shares the end getMonthEnd(-1) and differs only in
                        // the negative month offset given for its start.
                        valueStart = DataUtil.getMonthStart(-1);
                        valueEnd = DataUtil.getMonthEnd(-1);
                    } else if (checkedId == R.id.rb_last_month_3) {
                        valueStart = DataUtil.getMonthStart(-3);
                        valueEnd = DataUtil.getMonthEnd(-1);
                    } else if (checkedId == R.id.rb_last_month_6) {
                        valueStart = DataUtil.getMonthStart(-6);
                        valueEnd = DataUtil.getMonthEnd(-1);
                    } else if (checkedId == R.id.rb_last_month_12) {
                        valueStart = DataUtil.getMonthStart(-12);
                        valueEnd = DataUtil.getMonthEnd(-1);
                    } else if (checkedId == R.id.rb_last_month_24) {
                        // This preset uses the year helpers with offset -1 rather than the month
                        // helpers.
                        valueStart = DataUtil.getYearStart(-1);
                        valueEnd = DataUtil.getYearEnd(-1);
                    }

                    startDate = new Date(valueStart);
                    endDate = new Date(valueEnd);
                } else {
                    hide();
                }
            }
        });

        // 17：选择开始月份，33：选择结束月份
        viewHolder.btn_start.setOnClickListener(v -> {
            // Failures opening the picker are printed and swallowed, so the click is still
            // tracked.
            try {
                timePicker.show(17);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewHolder.btn_end.setOnClickListener(v -> {
            try {
                timePicker.show(33);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        timePicker.setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
            @Override
            public void onSelect(Date date, int gra) {
                // Button labels show a four-digit year, a dash and a two-digit month, with no day.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                switch (gra) {
                    case 17:
                        // This label from toType is overwritten below by the formatted month.
                        viewHolder.btn_start.setText(timePicker.toType());
                        // 所选月份的第一天 00:00:00
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.MONTH, 0);
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
                        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
                        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
                        startDate = cal.getTime();
                        String first = df.format(cal.getTime());
                        System.out.println("===============first:" + first);
                        viewHolder.btn_start.setText(first);
                        break;
                    case 33:
                        Calendar last_cal = Calendar.getInstance();
                        last_cal.setTime(date);
                        // Moves to the last day of the chosen month at its last hour, minute and
                        // second. A 30-day month therefore ends on day 30 at 23:59:59, so the
                        // range covers the whole end month.
                        last_cal.set(Calendar.DAY_OF_MONTH, last_cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        last_cal.set(Calendar.HOUR_OF_DAY, last_cal.getActualMaximum(Calendar.HOUR_OF_DAY));
                        last_cal.set(Calendar.MINUTE, last_cal.getActualMaximum(Calendar.MINUTE));
                        last_cal.set(Calendar.SECOND, last_cal.getActualMaximum(Calendar.SECOND));
                        String last = df.format(last_cal.getTime());
                        endDate = last_cal.getTime();
                        System.out.println("===============last:" + last);
                        viewHolder.btn_end.setText(last);
                        break;
                }
            }

            @Override
            public void onChange(Date date) {

            }
        });

        // Same clearing order as show: reset first, then null the dates that clearCheck may have
        // set.
        viewHolder.btn_reset.setOnClickListener(v -> {
            if (viewHolder != null) {
                viewHolder.reset();
                endDate = null;
                startDate = null;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewHolder.btn_submit.setOnClickListener(v -> {
            // A start is required. When no end was chosen, it defaults to the value
            // DataUtil.getToday returns.
            if (startDate == null) {
                if (iPickLister != null) {
                    iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_date));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (endDate == null) {
                endDate = new Date(DataUtil.getToday());
            }
            // Equal dates pass, and only an end strictly before the start is rejected.
            if (endDate.before(startDate)) {
                iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_after_end));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no listener the popup stays open after a valid submit.
            if (iPickLister != null) {
                iPickLister.onTimePick(startDate.getTime(), endDate.getTime());
                hide();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Declared as an inner class so reset can read the outer lastCheckId. The constructor fills
     * the fields from the popup's content view through ButterKnife.
     */
    public class ViewHolder {
        @BindView(R2.id.rg_tags)
        public RadioGroup rg_tags;

        @BindView(R2.id.btn_start)
        public Button btn_start;

        @BindView(R2.id.btn_end)
        public Button btn_end;

        @BindView(R2.id.btn_submit)
        public Button btn_submit;

        @BindView(R2.id.btn_reset)
        public Button btn_reset;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void reset() {
            if (rg_tags != null) {
                // Unchecks the last reported button directly, then clearCheck clears the group and
                // reports -1 to the listener.
                if (lastCheckId != 0) {
                    View lastView = rg_tags.findViewById(lastCheckId);
                    if (lastView != null && lastView instanceof RadioButton) {
                        RadioButton radioButton = (RadioButton) lastView;
                        radioButton.setChecked(false);
                    }
                }
                rg_tags.clearFocus();
                rg_tags.clearCheck();
            }
            // Empties both month labels. The dates themselves are cleared by the callers after
            // this returns.
            if (btn_start != null) {
                btn_start.setText("");
            }
            if (btn_end != null) {
                btn_end.setText("");
            }
        }
    }
}

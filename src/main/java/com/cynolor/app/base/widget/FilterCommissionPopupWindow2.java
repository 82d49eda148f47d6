/*
 * Full-screen month-range filter popup: a radio group of preset periods and two month pickers fill
 * startDate and endDate, and the submit or reset button reports the range to an IPickLister as
 * epoch milliseconds. The constructor runs init(), which builds the popup and the month picker and
 * then calls initView(), whose listeners share startDate, endDate, isRadioType and lastCheckId.
 * Choosing a preset fills both dates and blanks the picker buttons, while picking a month clears
 * the preset. Only submit and reset call onTimePick; submit validates first and reports problems
 * through onTimePickError.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.picker.CommonTimePicker;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterCommissionPopupWindow2 {
    private CommonPopupWindow commonPopupWindow;
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Receives the chosen range; when null, preset taps just hide the popup, and submit and reset
     * never close it.
     */
    private IPickLister iPickLister;
    private CommonTimePicker timePicker;
    private int type;
    /**
     * True when the current range came from a preset, false after a month was picked; show() uses
     * it to decide which half of the form to blank on reopening.
     */
    public boolean isRadioType = true;
    public int offY;
    public FilterCommissionPopupWindow2(Context context, IPickLister pickLister) {
        this.context = context;
        this.iPickLister = pickLister;
        // Pixel offset for show(), e.g. 45 dp at density 2 plus a 48 px status bar gives 90 + 48 =
        // 138.
        offY = DisplayUtils.dip2px(context, 45) + DisplayUtils.getStatusHeight(context);
        init();
    }

    /**
     * Current range bounds shared by all listeners; null means not chosen, and the rb_all preset
     * stores Date(0) in both.
     */
    public Date startDate = null;
    public Date endDate = null;

    /**
     * pop init
     */
    public FilterCommissionPopupWindow2 init() {
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_filter_commission_data2)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFouse(true)//获取焦点
                .setOutSideCancel(true)//点击外部dismiss
                .setBackAlpha(false)
                .setAnimationStyle(R.style.filter_dialog_anim_style)
                .builder();
        // The layout's pop_layout view, if present, also hides the popup on click.
        if (commonPopupWindow.getItemView(com.cynolor.app.base.R.id.pop_layout) != null) {
            commonPopupWindow.getItemView(com.cynolor.app.base.R.id.pop_layout).setOnClickListener(view -> {
                FilterCommissionPopupWindow2.this.hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // The picker must exist before initView(), which registers its select listener on it.
        timePicker = new CommonTimePicker(context);
        timePicker.init(CommonTimePicker.TYPE_MONTH);
        initView();
        return this;
    }

    /**
     * show pop
     */
    public FilterCommissionPopupWindow2 show(View view) {
        if (commonPopupWindow != null) {
            // After showing, the half of the form not used last time is cleared: after a preset
            // the month buttons are blanked, after a month pick the preset is unchecked; the
            // stored dates stay.
            commonPopupWindow.showAsLaction(view, Gravity.TOP, 0, offY);
            if (viewHolder != null) {
                if (isRadioType) {
                    viewHolder.clearSelect();
                } else {
                    viewHolder.clearRadiobutton();
                }
            }
        }
        return this;
    }


    public FilterCommissionPopupWindow2 hide() {
        if (commonPopupWindow != null) commonPopupWindow.dismiss();
        return this;
    }

    private void initView() {
        // Binds the five views of the content layout; every listener below depends on these
        // fields.
        viewHolder = new ViewHolder(commonPopupWindow.getView());
        viewHolder.rg_tags.setOnCheckedChangeListener((group, checkedId) -> {
            // -1, or a preset being unchecked: clearRadiobutton() leaves no preset chosen.
            if (checkedId == -1 || !((RadioButton) group.findViewById(checkedId)).isChecked()) return;
            isRadioType = true;
            // Recording the id lets clearRadiobutton() uncheck this button explicitly later.
            lastCheckId = checkedId;
            // Without a listener there is nothing to report, so the dates are left unchanged.
            if (iPickLister == null) {
                hide();
                return;
            }
            // Both stay 0 for rb_all, giving Date(0) bounds that submit reports as onTimePick(0,
            // 0), the same values reset sends.
            long start = 0;
            long end = 0;
            if (checkedId == R.id.rb_all) {
                //全部，不限时间
            } else if (checkedId == R.id.rb_this_month) {
                start = DataUtil.getThisMonthStart();
                // This month runs from its start to the current moment.
                end = Calendar.getInstance().getTimeInMillis();
            } else if (checkedId == R.id.rb_last_month) {
                start = DataUtil.getMonthStart(-1);
                end = DataUtil.getMonthEnd(-1);
            } else if (checkedId == R.id.rb_last_month_3) {
                start = DataUtil.getMonthStart(-3);
                end = DataUtil.getMonthEnd(-1);
            } else if (checkedId == R.id.rb_last_month_6) {
                start = DataUtil.getMonthStart(-6);
                end = DataUtil.getMonthEnd(-1);
            } else if (checkedId == R.id.rb_last_month_12) {
                start = DataUtil.getMonthStart(-12);
                end = DataUtil.getMonthEnd(-1);
            } else if (checkedId == R.id.rb_last_month_24) {
                start = DataUtil.getYearStart(-1);
                end = DataUtil.getYearEnd(-1);
            }
            // An id matched by no branch also yields Date(0) for both bounds.
            startDate = new Date(start);
            endDate = new Date(end);
            // Blanks the month buttons so the preset is the only visible choice; nothing is sent
            // until submit.
            viewHolder.clearSelect();
        });
        // Picker request code 17 marks a start-month pick and 33 an end-month pick, the same
        // values onSelect branches on; exceptions from showing the picker are printed and
        // swallowed.
        viewHolder.btn_start.setOnClickListener(view -> {
            try {
                //17: 选择开始时间
                timePicker.show(17);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        viewHolder.btn_end.setOnClickListener(view -> {
            try {
                //33: 选择结束时间
                timePicker.show(33);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        timePicker.setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
            @Override
            public void onSelect(Date date, int index) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                isRadioType = false;
                // The start month is set to day 1 at the minimum hour, minute and second, and the
                // button shows it as yyyy-MM.
                if (index == 17) {
                    viewHolder.btn_start.setText(timePicker.toType());
                    //第一个月
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, 0);
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
                    calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
                    calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
                    startDate = calendar.getTime();
                    String first = sdf.format(calendar.getTime());//第一个月
                    System.out.println("===============first:" + first);
                    viewHolder.btn_start.setText(first);
                    // With no end month chosen, a preset's end is dropped so submit falls back to
                    // today.
                    if (viewHolder.btn_end.getText().toString().isEmpty()) {
                        endDate = null;
                    }
                } else if (index == 33) {
                    // The end month is moved to its last day at the maximum hour, minute and
                    // second, e.g. a date in a 30-day month becomes day 30 at 23:59:59.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    //获取某月最大天数
                    int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    //设置日历中月份的最大天数
                    calendar.set(Calendar.DAY_OF_MONTH, lastDay);
                    int maxHour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY);
                    int maxMinute = calendar.getActualMaximum(Calendar.MINUTE);
                    int maxSeconds = calendar.getActualMaximum(Calendar.SECOND);
                    calendar.set(Calendar.HOUR_OF_DAY, maxHour);
                    calendar.set(Calendar.MINUTE, maxMinute);
                    calendar.set(Calendar.SECOND, maxSeconds);
                    String last = sdf.format(calendar.getTime());//最后一个月
                    endDate = calendar.getTime();
                    System.out.println("===============last:" + last);
                    viewHolder.btn_end.setText(last);
                    // Without a start month the preset's start is dropped, so submit asks for a
                    // start date.
                    if (viewHolder.btn_start.getText().toString().isEmpty()) {
                        startDate = null;
                    }
                }
                // A month pick cancels any preset; the change events this raises are ignored by
                // the group listener.
                viewHolder.clearRadiobutton();
            }

            @Override
            public void onChange(Date date) {
            }
        });
        // Clears both halves of the form and both dates, then reports 0, 0; the popup closes only
        // when a listener is set.
        viewHolder.btn_reset.setOnClickListener(view -> {
            if (viewHolder != null) {
                viewHolder.reset();
                endDate = startDate = null;
                if (iPickLister != null) {
                    iPickLister.onTimePick(0, 0);
                    hide();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        viewHolder.btn_submit.setOnClickListener(view -> {
            // Checks run in order: a missing start is an error, a missing end becomes today via
            // DataUtil.getToday(), and an end before the start is an error; on error the popup
            // stays open.
            if (startDate == null) {
                if (iPickLister != null) iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_date));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (endDate == null) endDate = new Date(DataUtil.getToday());
            if (endDate.before(startDate)) {
                if (iPickLister != null) iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_after_end));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (iPickLister != null) {
                // Only a range that passed both checks reaches onTimePick, as epoch milliseconds.
                iPickLister.onTimePick(startDate.getTime(), endDate.getTime());
                hide();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public static int[] tagList = {R.id.rb_all, R.id.rb_this_month, R.id.rb_last_month, R.id.rb_last_month_3,
            R.id.rb_last_month_6, R.id.rb_last_month_12};

    /**
     * An inner class so clearRadiobutton() can read the outer lastCheckId; ButterKnife.bind fills
     * the five fields through the binding class.
     */
    public class ViewHolder {
        @BindView(R.id.rg_tags)//tags
        public RadioGroup rg_tags;
        @BindView(R.id.btn_start)//开始时间
        public Button btn_start;
        @BindView(R.id.btn_end)//结束时间
        public Button btn_end;
        @BindView(R.id.btn_submit)//提交
        public Button btn_submit;
        @BindView(R.id.btn_reset)//重置
        public Button btn_reset;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * Empties both halves of the form; callers clear the stored dates themselves.
         */
        public void reset() {
            clearRadiobutton();
            clearSelect();
        }

        public void clearRadiobutton() {
            if (rg_tags != null) {
                // lastCheckId 0 means no preset has been picked yet; otherwise that button is
                // unchecked before clearCheck() empties the group.
                if (lastCheckId != 0) {
                    View rb = rg_tags.findViewById(lastCheckId);
                    if (rb != null && rb instanceof RadioButton)
                        ((RadioButton) rb).setChecked(false);
                }
                rg_tags.clearFocus();
                rg_tags.clearCheck();

            }
        }

        public void clearSelect() {
            if (btn_start != null) {
                btn_start.setText("");
            }
            if (btn_end != null) {
                btn_end.setText("");
            }
        }
    }

    /**
     * Id of the last preset handled by the group listener, 0 until one is chosen and kept across
     * resets; read by ViewHolder.clearRadiobutton().
     */
    int lastCheckId = 0;

    /**
     * Result callback: onTimePick gets start and end in epoch milliseconds, (0, 0) after reset or
     * the rb_all preset; onTimePickError gets a string resource text from submit.
     */
    public interface IPickLister {
        void onTimePick(long start, long end);

        void onTimePickError(String str);
    }
}

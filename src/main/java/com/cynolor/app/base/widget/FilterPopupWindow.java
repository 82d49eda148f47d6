/*
 * Shows a full-screen transparent popup for choosing a date range, either from preset radio
 * buttons (all, this month, last month, last 3, 6 or 12 months) or from a custom start and end
 * month picked in a CommonTimePicker. Two sets of dates are kept: startDate/endDate for presets
 * and startDateBottom/endDateBottom for the custom range, and sign records which set submit uses.
 * Picking a preset clears the custom side and sets sign to TOP; picking a month clears the preset
 * side and sets sign to BOTTOM. Submit validates the custom range or passes the preset dates, in
 * milliseconds, to IPickLister and closes the window.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

import io.reactivex.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * Description:筛选日期(全部、本月、上月、近3月、近6月、近1年和自定义)
 */
public class FilterPopupWindow {
    public CommonPopupWindow commonPopupWindow;

    /**
     * 选定起始日期
     */
    public Date startDate = new Date(0);
    /**
     * 选定结束日期
     */
    public Date endDate = new Date(0);
    /**
     * 定义起始日期
     */
    public Date startDateBottom = null;
    /**
     * 定义结束日期
     */
    public Date endDateBottom = null;
    /**
     * With TOP, submit sends the preset dates; with BOTTOM, it sends the custom ones. Only
     * resetTop and resetBottom change it, and since reset calls them in that order, a full reset
     * ends at TOP with both preset dates at 0.
     */
    private int sign = SignType.TOP; //上面
    /**
     * 记录上次选中的ID
     */
    int lastCheckId = 0;
    /**
     * Vertical offset passed to showAsLaction: 45dp plus the status bar height.
     */
    public int offY;
    /**
     * 时间选择器
     */
    private CommonTimePicker timePicker;

    private ViewHolder viewHolder;
    private Context context;
    private IPickLister iPickLister;


    public FilterPopupWindow(Context context, IPickLister iPickLister) {
        this.context = context;
        this.iPickLister = iPickLister;
        //下移 45dp + 状态栏高度
        offY = DisplayUtils.dip2px(context, 45.0F) + DisplayUtils.getStatusHeight(context);
        // init uses the stored context for the window and the picker, so it runs after the
        // assignments above.
        init();
    }

    public FilterPopupWindow init() {
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_filter_data)

                .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setheight(WindowManager.LayoutParams.MATCH_PARENT)

                .setFouse(true)
                .setOutSideCancel(true)
                .setBackAlpha(false)
                .setAnimationStyle(R.style.filter_dialog_anim_style)
                .builder();
        if (commonPopupWindow != null && commonPopupWindow.mPopupWindow != null) {
            // The window fills the parent in both directions with a transparent background, so
            // only the layout's own views are drawn.
            commonPopupWindow.mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        timePicker = new CommonTimePicker(context);
        // The picker is limited to months, so the custom range is always built from whole months.
        timePicker.init(CommonTimePicker.TYPE_MONTH);//时间选择器：仅有月时间选择
        // initView runs last because it binds to the window's content and registers a listener on
        // timePicker, which must already exist.
        initView();


        return this;
    }

    public FilterPopupWindow show(View view) {
        if (commonPopupWindow != null) {
            // Unlike the earnings window, show keeps the previous selection; it stays until
            // reset() or the cancel button clears it.
            commonPopupWindow.showAsLaction(view, Gravity.TOP, 0, offY);
        }
        return this;
    }

    public FilterPopupWindow hide() {
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        return this;
    }

    public FilterPopupWindow reset() {
        if (viewHolder != null) {
            // Clears both the preset and the custom side and leaves sign at TOP.
            viewHolder.reset();
        }
        return this;
    }

    private void initView() {
        viewHolder = new ViewHolder(commonPopupWindow.getView());

        viewHolder.rg_tags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A repeated report of the same id is ignored. After a custom month pick,
                // lastCheckId holds the btn_start or btn_end id, so the next preset choice counts
                // as a change.
                if (lastCheckId == checkedId) {
                    return;
                }
                lastCheckId = checkedId;
                if (iPickLister == null) {
                    hide();
                    return;
                }
                // Clearing the custom side sets sign to TOP, so submit will use the dates computed
                // below.
                viewHolder.resetBottom();

                long start = 0;
                long end = 0;
                // rb_all and any unlisted id leave start and end at 0, so both dates become the
                // epoch.
                if (checkedId == R.id.rb_all) {
                    // 全部：起止均为 0
                } else if (checkedId == R.id.rb_this_month) {
                    // These helper values are used directly as milliseconds, without the factor of
                    // 1000 used in the earnings window.
                    start = DataUtil.getMonthStart();
                    end = Calendar.getInstance().getTimeInMillis();
                } else if (checkedId == R.id.rb_last_month) {
                    // Last month is a closed range from its first moment to its end, not up to
                    // now.
                    start = DataUtil.getMonthStart(-1);
                    end = DataUtil.getMonthEnd(-1);
                } else if (checkedId == R.id.rb_last_month_3) {
                    // The offsets count the current month: -2 covers it plus two earlier months
                    // (three in all), -5 gives six and -11 gives twelve, each ending now.
                    start = DataUtil.getMonthStart(-2);
                    end = Calendar.getInstance().getTimeInMillis();
                } else if (checkedId == R.id.rb_last_month_6) {
                    start = DataUtil.getMonthStart(-5);
                    end = Calendar.getInstance().getTimeInMillis();
                } else if (checkedId == R.id.rb_last_month_12) {
                    start = DataUtil.getMonthStart(-11);
                    end = Calendar.getInstance().getTimeInMillis();
                }

                startDate = new Date(start);
                endDate = new Date(end);
            }
        });

        viewHolder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The gravity passed to show comes back in onSelect, where Gravity.CENTER
                    // marks a start pick. Exceptions from show are printed and not rethrown, so
                    // the popup stays open.
                    timePicker.show(Gravity.CENTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewHolder.btn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // 33 is the value onSelect matches to route the pick to the end branch.
                    timePicker.show(33);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The layout may lack layout_bg. When it has one, a tap there closes the window without
        // reporting a range.
        if (viewHolder.layout_bg != null) {
            viewHolder.layout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
        }
        timePicker.setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
            @Override
            public void onSelect(Date date, int gravity) {
                // Any month pick clears the preset side and sets sign to BOTTOM, so submit then
                // uses the custom dates.
                viewHolder.resetTop();

                switch (gravity) {
                    case Gravity.CENTER://定义起始
                        viewHolder.btn_start.setText(timePicker.toType());
                        Calendar instanceStart = Calendar.getInstance();
                        instanceStart.setTime(date);
                        // The start is moved to day 1 at 00:00:00 of the picked month; for
                        // example, a pick on day 17 gives day 1 of the same month.
                        instanceStart.set(Calendar.DAY_OF_MONTH, 1);//起始日期为当月的1号
                        instanceStart.set(Calendar.HOUR_OF_DAY, 0);//0时
                        instanceStart.set(Calendar.MINUTE, 0);//0分
                        instanceStart.set(Calendar.SECOND, 0);//0秒
                        startDateBottom = instanceStart.getTime();
                        // Storing the button id makes a later preset choice count as a change.
                        // resetTop's instanceof test skips this id because it names a Button, not
                        // a RadioButton.
                        lastCheckId = viewHolder.btn_start.getId();
                        break;
                    case 33://定义终止
                        viewHolder.btn_end.setText(timePicker.toType());
                        Calendar instanceEnd = Calendar.getInstance();
                        instanceEnd.setTime(date);
                        // getActualMaximum gives the real length of the picked month (31 for a
                        // 31-day month, 28 or 29 for February), so the end is that month's last
                        // day at 23:59:59.
                        instanceEnd.set(Calendar.DAY_OF_MONTH, instanceEnd.getActualMaximum(Calendar.DATE));
                        instanceEnd.set(Calendar.HOUR_OF_DAY, 23);
                        instanceEnd.set(Calendar.MINUTE, 59);
                        instanceEnd.set(Calendar.SECOND, 59);
                        endDateBottom = instanceEnd.getTime();
                        lastCheckId = viewHolder.btn_end.getId();
                        break;
                }
            }

            // Intermediate picker changes are ignored; only onSelect updates state.
            @Override
            public void onChange(Date date) {

            }
        });
        // Cancel clears both sides but keeps the window open, leaving sign at TOP with both preset
        // dates at 0.
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder != null) {
                    viewHolder.reset();
                }
            }
        });
        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In custom mode a start month is required; its absence is reported as an error.
                if (sign == SignType.BOTTOM) {//自定义时间段
                    if (startDateBottom == null) {
                        iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_date));
                        return;
                    }
                    if (endDateBottom == null) {
                        // A missing end month falls back to the value of DataUtil.getToday().
                        endDateBottom = new Date(DataUtil.getToday());
                    }
                    // An end earlier than the start is rejected, for example a start month that
                    // comes after the end month.
                    if (endDateBottom.before(startDateBottom)) {
                        iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_after_end));
                        return;
                    }
                    if (iPickLister != null) {
                        iPickLister.onTimePick(startDateBottom.getTime(), endDateBottom.getTime());
                        hide();
                    }
                } else {
                    if (iPickLister != null) {
                        // In preset mode with nothing picked, this sends 0 and 0, the same as
                        // choosing all.
                        iPickLister.onTimePick(startDate.getTime(), endDate.getTime());
                        hide();
                    }
                }
            }
        });
    }

    /**
     * Inner class so that its reset methods can write the outer dates, sign and lastCheckId.
     */
    public class ViewHolder {

        @BindView(R.id.rg_tags)
        public RadioGroup rg_tags;
        @BindView(R.id.layout_bg)
        @Nullable
        public View layout_bg;
        @BindView(R.id.btn_start)
        public Button btn_start;
        @BindView(R.id.btn_end)
        public Button btn_end;
        @BindView(R.id.btn_submit)
        public Button btn_submit;
        @BindView(R.id.btn_cancel)
        public Button btnCancel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * resetTop runs first and resetBottom last, so the final sign is TOP.
         */
        public void reset() {
            resetTop();
            resetBottom();
        }

        /**
         * Clears the preset dates to the epoch and sets sign to BOTTOM. It also unchecks the radio
         * button recorded in lastCheckId.
         */
        public void resetTop() {
            startDate = new Date(0);
            endDate = new Date(0);
            sign = SignType.BOTTOM;
            if (rg_tags != null) {
                if (lastCheckId != 0) {
                    View view = rg_tags.findViewById(lastCheckId);
                    // This is false for a null lookup and for the btn_start or btn_end ids, so
                    // only a RadioButton is unchecked.
                    if (view instanceof RadioButton) {
                        ((RadioButton) view).setChecked(false);
                    }
                }
                rg_tags.clearFocus();
            }
        }

        /**
         * Clears the custom dates and the labels of both month buttons, and sets sign to TOP.
         */
        public void resetBottom() {
            startDateBottom = null;
            endDateBottom = null;
            sign = SignType.TOP;
            if (btn_start != null) {
                btn_start.setText("");
            }
            if (btn_end != null) {
                btn_end.setText("");
            }
        }
    }

    /**
     * onTimePick receives start and end in milliseconds, 0 and 0 meaning all; onTimePickError
     * receives a message when custom input is invalid.
     */
    public interface IPickLister {
        void onTimePick(long start, long end);

        void onTimePickError(String msg);
    }

    /**
     * The values stored in sign: TOP for the preset radio buttons, BOTTOM for the custom month
     * range.
     */
    interface SignType {
        // 上边
        int TOP = 1;
        // 底边
        int BOTTOM = 2;
    }
}

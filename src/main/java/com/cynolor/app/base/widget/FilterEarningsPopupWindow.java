/*
 * Shows a full-width popup below an anchor view with three preset ranges (today, last 7 days, last
 * 14 days) and reports the chosen range to an IPickLister. The constructor computes the vertical
 * offset, then builds the window and the ViewHolder. Checking a radio button stores startDate and
 * endDate, and the submit button hands them to the listener and closes the window. show and the
 * reset button clear the radio selection and both dates, so each opening starts with no range;
 * submit without a pick reports an error instead.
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
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;

import java.util.Date;

/**
 * Description:筛选日期(今日、近7日、近14日)
 */
public class FilterEarningsPopupWindow {
    private CommonPopupWindow commonPopupWindow;
    /**
     * startDate and endDate are set together by the radio listener and nulled together on reset,
     * so submit only needs to test startDate.
     */
    public Date startDate = null;//选定起始日期
    public Date endDate = null;//选定结束日期
    /**
     * 记录上次选中的ID
     */
    int lastCheckId = 0;
    public int offY;
    public static int tagList[] = new int[]{R.id.rb_today,
            R.id.rb_one_week,
            R.id.rb_two_week};
    private ViewHolder viewHolder;
    private Context context;
    private IPickLister iPickLister;


    public FilterEarningsPopupWindow(Context context, IPickLister iPickLister) {
        this.context = context;
        this.iPickLister = iPickLister;
        //下移 45dp + 状态栏高度
        offY = DisplayUtils.dip2px(context, 45.0F) + DisplayUtils.getStatusHeight(context);
        // init builds the window from the context stored above, so it must run after these
        // assignments; offY is ready before any show call.
        init();
    }

    public FilterEarningsPopupWindow init() {
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_filter_earnings)

                .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setheight(WindowManager.LayoutParams.WRAP_CONTENT)

                .setFouse(true)
                .setOutSideCancel(true)
                .setBackAlpha(false)
                .setAnimationStyle(R.style.filter_dialog_anim_style)
                .builder();
        if (commonPopupWindow != null && commonPopupWindow.mPopupWindow != null) {
            commonPopupWindow.mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // initView must follow window creation because the ViewHolder binds to the window's
        // content view.
        initView();
        return this;
    }

    public FilterEarningsPopupWindow show(View view) {
        if (commonPopupWindow != null) {
            // The reset comes after the window is shown. viewHolder.reset calls clearCheck, which
            // fires the checked-change listener with -1 and leaves both dates at the epoch;
            // nulling them afterwards is what leaves them null.
            commonPopupWindow.showAsLaction(view, Gravity.TOP, 0, offY);
            if (viewHolder != null) {
                viewHolder.reset();
                endDate = null;
                startDate = null;
            }
        }
        return this;
    }

    public FilterEarningsPopupWindow hide() {
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        return this;
    }

    private void initView() {
        viewHolder = new ViewHolder(commonPopupWindow.getView());

        viewHolder.rg_tags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Storing the id lets ViewHolder.reset uncheck the same button later. A cleared
                // selection is reported as -1 and is stored too.
                lastCheckId = checkedId;
                // With no listener nothing can receive the range, so the window just closes and
                // the dates keep their old values.
                if (iPickLister == null) {
                    hide();
                    return;
                }
                // An id outside the three presets, such as -1 from clearCheck, leaves both values
                // at 0, which gives dates at the epoch.
                long start = 0;
                long end = 0;

                if (checkedId == R.id.rb_today) {
                    start = DataUtil.getTodaySecond(0, true);
                    //开始日期归零点
                    end = DataUtil.getTodaySecond(0, false);
                } else if (checkedId == R.id.rb_one_week) {
                    // Going back 6 days and counting today gives a 7-day range; the 13 below gives
                    // 14 days.
                    start = DataUtil.getTodaySecond(6, true);
                    //开始日期减6日
                    end = DataUtil.getTodaySecond(0, false);
                } else if (checkedId == R.id.rb_two_week) {
                    start = DataUtil.getTodaySecond(13, true);
                    //开始日期减13日
                    end = DataUtil.getTodaySecond(0, false);
                }

                // The helper values are multiplied by 1000 because Date takes milliseconds, so
                // they are treated as seconds here.
                startDate = new Date(start * 1000);
                endDate = new Date(end * 1000);
            }
        });

        viewHolder.btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dates are nulled after reset for the same reason as in show: clearCheck has
                // just set them to the epoch through the listener.
                if (viewHolder != null) {
                    viewHolder.reset();
                    endDate = null;
                    startDate = null;
                }
            }
        });

        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null start means no preset was picked since the last show or reset. endDate is
                // always set along with it, so it is not checked.
                if (startDate == null) {
                    if (iPickLister != null) {
                        iPickLister.onTimePickError(CommonUtils.getString(R.string.select_date));
                    }
                    return;
                }
                if (iPickLister != null) {
                    // The title is always empty, and the window closes only when a listener
                    // exists.
                    iPickLister.onTimePick(startDate.getTime(), endDate.getTime(), "");
                    hide();
                }
            }
        });

    }

    /**
     * The view holder is an inner class so that reset can read the outer lastCheckId.
     */
    public class ViewHolder {

        @BindView(R.id.rg_tags)
        public RadioGroup rg_tags;
        @BindView(R.id.btn_submit)
        public Button btn_submit;
        @BindView(R.id.btn_reset)
        public Button btn_reset;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void reset() {
            if (rg_tags != null) {
                // A value of 0 means nothing has been picked yet. The instanceof test skips ids
                // that do not resolve to a RadioButton inside the group.
                if (lastCheckId != 0) {
                    View view = rg_tags.findViewById(lastCheckId);
                    if (view != null && view instanceof RadioButton) {
                        ((RadioButton) view).setChecked(false);
                    }
                }
                rg_tags.clearFocus();
                // clearCheck reports -1 to the checked-change listener, which is why callers null
                // the dates afterwards.
                rg_tags.clearCheck();
            }

        }

    }

    /**
     * onTimePick receives the range in milliseconds; onTimePickError is called when submit is
     * pressed before a preset was picked.
     */
    public interface IPickLister {
        void onTimePick(long start, long end, String title);

        void onTimePickError(String msg);
    }
}

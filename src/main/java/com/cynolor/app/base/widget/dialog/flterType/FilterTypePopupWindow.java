/*
 * Builds a full-width drop-down filter popup with two grids, one of type options and one of time
 * options, and reports choices to an IPickLister. The constructor stores the option arrays and
 * listener and computes the vertical offset. It then calls init, which creates the popup window
 * and a date picker; initView wraps the popup's content in a ViewHolder, which fills both grids
 * and wires the reset and submit buttons. Submit validates the public startDate and endDate fields
 * before reporting a range, and reset clears them.
 */
package com.cynolor.app.base.widget.dialog.flterType;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.picker.CommonTimePicker;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.entity.data.FilterBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilterTypePopupWindow {
    private ViewHolder viewHolder;
    private CommonPopupWindow commonPopupWindow;
    private CommonTimePicker timePicker;
    private Context context;
    private IPickLister iPickLister;
    private List<FilterBase> typeList = new ArrayList<>();
    private List<FilterBase> timeList = new ArrayList<>();
    /**
     * String resource ids: each one supplies both the displayed label and the item id of a type or
     * time option.
     */
    private int types[];
    private int times[];
    /**
     * Range read by submit; a null startDate makes submit report an error instead of a range.
     */
    public Date startDate = null;
    public Date endDate = null;
    int lastCheckId = 0;
    /**
     * Vertical offset passed to show: 45 dp converted to pixels, plus the status bar height.
     */
    public int offY;

    public FilterTypePopupWindow(Context context, int[] types, int[] times, IPickLister iPickLister) {
        this.context = context;
        this.iPickLister = iPickLister;
        this.times = times;
        this.types = types;
        offY = DisplayUtils.dip2px(context, 45) + DisplayUtils.getStatusHeight(context);
        // init must run last, because the ViewHolder it builds reads context, types and times.
        init();
    }

    public FilterTypePopupWindow init() {
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_filter_type)
                .setwidth(-1)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setBackAlpha(false)
                .setAnimationStyle(R.style.filter_dialog_anim_style)
                .builder();
        timePicker = new CommonTimePicker(context);
        timePicker.init(CommonTimePicker.TYPE_DATE);
        initView();
        return this;
    }

    public FilterTypePopupWindow show(View parent) {
        if (commonPopupWindow != null) {
            // Gravity.TOP, an x offset of 0 and offY are passed to the popup; nothing is shown if
            // the popup was never built.
            commonPopupWindow.showAsLaction(parent, Gravity.TOP, 0, offY);
        }
        return this;
    }

    public FilterTypePopupWindow hide() {
        if (commonPopupWindow != null)
            commonPopupWindow.dismiss();
        return this;
    }

    private void initView() {
        // The popup must already exist, since the holder binds its views from the popup's content
        // view.
        viewHolder = new ViewHolder(commonPopupWindow.getView());
        timePicker.setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
            @Override
            public void onSelect(Date date, int type) {

            }

            @Override
            public void onChange(Date date) {
            }
        });
        // Reset clears the chosen range along with calling the holder's reset.
        viewHolder.btn_reset.setOnClickListener(v -> {
            if (viewHolder != null) {
                viewHolder.reset();
                endDate = null;
                startDate = null;
            }
        });
        viewHolder.btn_submit.setOnClickListener(v -> {
            // The order matters: a start date is required, a missing end date defaults to today,
            // and then the range is checked. For example, a start of tomorrow with no end becomes
            // end = today, which is before the start, so the error is reported.
            if (startDate == null) {
                iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_date));
                return;
            }
            if (endDate == null) {
                endDate = new Date(DataUtil.getToday());
            }
            if (endDate.before(startDate)) {
                iPickLister.onTimePickError(CommonUtils.getString(R.string.select_start_after_end));
                return;
            }
            // Only a range that passes every check reaches the listener, and the popup closes
            // after reporting it.
            if (iPickLister != null) {
                iPickLister.onTimePick(startDate.getTime(), endDate.getTime());
                hide();
            }
        });

    }

    /**
     * Holds the popup's views, which the generated binding sets, and fills both grids when
     * constructed.
     */
    public class ViewHolder {
        @BindView(R.id.btn_reset)
        public Button btn_reset;
        @BindView(R.id.btn_submit)
        public Button btn_submit;
        @BindView(R.id.rv_status)
        RecyclerView rv_status;
        @BindView(R.id.rv_time)
        RecyclerView rv_time;

        public ViewHolder(View itemView) {
            // Binding must run first, because rv_status and rv_time are null until it does.
            ButterKnife.bind(this, itemView);
            //类型
            RadioRecycleAdapter adapter = new RadioRecycleAdapter();
            adapter.updateSource(getTypeList(types));
            // Four options per row.
            rv_status.setLayoutManager(new GridLayoutManager(context, 4));
            rv_status.setAdapter(adapter);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<FilterBase>() {
                @Override
                public void onItemClick(int position, FilterBase baseBean) {

                    if (iPickLister != null) {
                        // Reports the tapped option's id, which is its string resource id.
                        iPickLister.onTypePick(baseBean.id);
                    }
                }
            });
            //时间
            adapter = new RadioRecycleAdapter();
            adapter.updateSource(getTimeList(times));
            rv_time.setLayoutManager(new GridLayoutManager(context, 4));
            rv_time.setAdapter(adapter);
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<FilterBase>() {

                @Override
                public void onItemClick(int position, FilterBase baseBean) {
                    // A tap on a time option reports 0 for both start and end rather than the
                    // option's id.
                    iPickLister.onTimePick(0, 0);
                }
            });
        }

        /**
         * Reuses the shared typeList and clears it on each call, so null types give an empty list.
         * Each entry holds the resolved label, the resource id and kind 1.
         */
        private List getTypeList(int[] types) {
            if (typeList == null)
                typeList = new ArrayList<>();
            typeList.clear();
            if (types == null) {
                return typeList;
            }
            for (int type : types) {
                typeList.add(new FilterBase(context.getString(type), type, 1));
            }
            return typeList;
        }

        /**
         * Same as getTypeList, but fills timeList and tags each entry with kind 2.
         */
        private List getTimeList(int[] times) {
            if (timeList == null)
                timeList = new ArrayList<>();
            timeList.clear();
            if (times == null) {
                return timeList;
            }
            for (int time : times) {
                timeList.add(new FilterBase(context.getString(time), time, 2));
            }
            return timeList;
        }

        public void reset() {
        }
    }

    /**
     * Callbacks to the popup's owner: a range in epoch milliseconds from Date.getTime, an error
     * message when submit fails, or a chosen type id.
     */
    public interface IPickLister {
        void onTimePick(long start, long end);

        void onTimePickError(String message);

        void onTypePick(int typeId);
    }
}

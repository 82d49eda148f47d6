/*
 * Bottom dialog that lists group-buy offers, with a countdown driven by GroupBuyingAdapter's
 * stopTime and startTime. The constructor builds the list and wires the callbacks to an
 * OnDialogClick. setNewData swaps the entries and restarts the timer, and noti restarts the timer
 * alone. Closing, by the icon or by any dismiss, stops the adapter's timer and reports onClose to
 * the listener.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.adapter.GroupBuyingAdapter;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:拼团弹框
 */
public class GroupBuyDialog extends Dialog {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, and the same reference goes to the
     * adapter, so clearing it in setNewData also empties the caller's list.
     */
    private List<GroupBuying> mGroupBuyings = new ArrayList<>();
    private GroupBuyingAdapter mGroupBuyingAdapter;
    OnDialogClick onClickListener;

    public GroupBuyDialog(@NonNull Context mContext, List<GroupBuying> groupBuyings, OnDialogClick clickListener) {
        this(mContext, groupBuyings, clickListener, R.style.CommonBottomDialogStyle, R.layout.dialog_group_buy);
    }

    public GroupBuyDialog(@NonNull Context context, List<GroupBuying> groupBuyings, OnDialogClick onDialogClick, @StyleRes int themeResId, int layoutId) {
        super(context, themeResId);
        this.mContext = context;
        this.mGroupBuyings = groupBuyings;
        this.onClickListener = onDialogClick;
        initView(layoutId);
    }

    /**
     * The adapter keeps the listener it got at construction. Only the row-click and close paths,
     * which read this field when they fire, see the replacement.
     */
    public Dialog setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private void initView(int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        RecyclerView rvList = view.findViewById(R.id.rv_group_buy);
        mGroupBuyingAdapter = new GroupBuyingAdapter(mContext, onClickListener, mGroupBuyings);
        // Turning off change animations on the next line stops rows that are notified as changed
        // from cross-fading. The cast assumes the default item animator is a SimpleItemAnimator.
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(mGroupBuyingAdapter);
        // A child tap inside a row reports the groupId of the row at that adapter position.
        mGroupBuyingAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (onClickListener != null) {
                onClickListener.onClick(((GroupBuying) adapter.getData().get(position)).groupId);
            }
        });
        // onClose is called here and again by the dismiss listener, so a tap on the icon reaches
        // it twice.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClose();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mGroupBuyingAdapter != null) {
                    mGroupBuyingAdapter.stopTime();
                }
                if (onClickListener != null) {
                    onClickListener.onClose();
                }
            }
        });
        setContentView(view);
    }

    /**
     * The shared list is cleared first. With null or empty input, the adapter is neither given new
     * data nor restarted.
     */
    public void setNewData(List<GroupBuying> data) {
        mGroupBuyings.clear();
        if (!CollectionUtil.isEmptyOrNull(data)) {
            mGroupBuyings.addAll(data);
            mGroupBuyingAdapter.setNewData(data);
            mGroupBuyingAdapter.stopTime();
            mGroupBuyingAdapter.startTime();
        }
    }

    /**
     * Restarts the adapter's timer without touching the data, stopping it before starting it in
     * the same order setNewData uses.
     */
    public void noti() {
        if (mGroupBuyingAdapter != null) {
            mGroupBuyingAdapter.stopTime();
            mGroupBuyingAdapter.startTime();
        }
    }

    /**
     * onClick carries the groupId of the tapped row, and onClose fires from the close icon and
     * from every dismiss.
     */
    public interface OnDialogClick {
        void onClick(String groupId);

        void onInitAndMoreData();

        void onInitData();

        void onClose();
    }
}

/*
 * Partial-shadow popup that shows a row of selectable tags and an arrow that closes it. setNewData
 * and setPosition store the tags and the selected index; onCreate builds the tag adapter, fills it
 * from the stored list and applies the selection. Tag clicks update the selection and report the
 * index to the listener, and dismiss hides the arrow and tells the listener. onDismiss then drops
 * the listener, so it has to be set again before the next show.
 */
package com.cynolor.app.base.widget.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.live.adapter.TagAdapter;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class TabPopWindow extends PartShadowPopupView {
    @BindView(R2.id.flow_layout)
    FlowTagLayout flow_layout;

    @BindView(R2.id.iv_arrow)
    View iv_arrow;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public TabPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tab;
    }

    /**
     * Copies into this popup's own list, so later changes to the caller's list have no effect;
     * null just clears it.
     */
    public void setNewData(@Nullable List<String> data) {
        this.data.clear();
        if (data != null)
            this.data.addAll(data);
    }


    private TagAdapter<String> adapter;
    /**
     * Read into the adapter only in onCreate, so tags set after that do not reach the displayed
     * layout.
     */
    private List<String> data = new ArrayList<>();
    private int position;

    /**
     * Selected tag index, applied at the end of onCreate; changing it after that does not move the
     * selection.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        adapter = new TagAdapter<>(getContext());
        adapter.setResource(R.layout.item_live_tag2, R.id.tv_tag);
        adapter.setSelectRes2(R.drawable.bg_round_black, R.color.white, R.drawable.bg_round_black2, R.color.black);
        // Each tag is at least a quarter of the screen width, e.g. 270 px on a 1080 px wide
        // screen.
        adapter.setMinWidth(DisplayUtils.getScreenWidth(getContext()) / 4);
        flow_layout.setAdapter(adapter);
        if (data != null)
            adapter.clearAndAddAll(data);

        flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The selection is updated before the listener is told, so the shown state already
                // matches the reported index.
                adapter.setSelect(position);
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        adapter.setSelect(position);
    }

    @OnClick({R2.id.iv_arrow})
    public void onClickArrow() {
        dismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        iv_arrow.setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The arrow is hidden and the listener notified on every dismiss call, before onDismiss
        // later clears the listener.
        iv_arrow.setVisibility(GONE);
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    protected void onDismiss() {
        // Clearing the listener here means callbacks only reach a listener set since the last
        // dismissal.
        listener = null;
        super.onDismiss();
    }

    /**
     * onSelect receives the clicked tag's index, and dismiss is called each time the popup's
     * dismiss runs.
     */
    public interface Listener {
        void dismiss();

        void onSelect(int position);
    }
}

/*
 * Binds a scrolling notice strip. convert turns the model's Notify list into titles for the
 * marquee and wires two click paths, a marquee item tap and the detail text tap. Both paths go
 * through onNotifyClick to the home adapter's listener. The adapter reference is captured in
 * initView only when it is a HomeTodayHotNewV5Adapter; otherwise every click is dropped.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView;
import com.cynolor.app.store.entity.resp.homeTodayHot.Notify;
import com.cynolor.app.store.ui.tabToday.entity.BxNotifyModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class BxNotifyVH extends BaseNewViewHolder<BxNotifyModel> {
    @BindView(R.id.mv_text)
    BSNLMarqueeView marqueeView;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    private HomeTodayHotNewV5Adapter homeAdapter;

    public BxNotifyVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_notify);
    }

    @Override
    public void initView() {
        super.initView();
        // homeAdapter stays null for any other adapter type, which turns onNotifyClick into a
        // no-op.
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }
    }

    @Override
    protected void convert(BxNotifyModel model, int position) {
        if(marqueeView !=null){
            List<String> text = new ArrayList<>();
            // When data is null, the marquee is started with an empty list.
            if(model.data != null){
                for (Notify notify :model.data){
                    text.add(notify.title);
                }
            }
            marqueeView.startWithList(text);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int index, TextView holder) {
                    // The index maps straight into model.data, because the titles were added in
                    // the same order as the data.
                    Notify data = model.data.get(index);
                    onNotifyClick(data);
                }
            });

            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Notify data = null;
                    try {
                        // If reading the marquee's current position fails, for example because
                        // data is null or the index is out of range, data stays null and the
                        // listener still receives that null.
                        data = model.data.get(marqueeView.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onNotifyClick(data);
                }
            });
        }

    }

    public void onNotifyClick(Notify data) {
        // The listener fires only when both the adapter and its listener are set.
        if (homeAdapter != null && homeAdapter.listener != null) {
            homeAdapter.listener.onClickNotify(data);
        }
    }
}

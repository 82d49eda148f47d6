/*
 * Renders the push-today block of the home list: a countdown, the next start time, a nested list
 * of best sellers and a more button. initView builds the nested adapter once, and each convert
 * only swaps its data and updates the two time labels, so initView must have run before convert.
 * Taps on nested rows go to the shared child click listener, and the more button opens
 * PushTodayActivity.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.bhs.DateUtil;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.adapter.BxPushTodayV5Adapter;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.ui.tabToday.entity.BXPushTodayModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.PushTodayActivity;

import java.util.List;

public class BXPushTodayVH extends BaseNewViewHolder<BXPushTodayModel> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created once in initView and reused across every bind.
     */
    private BxPushTodayV5Adapter bxPushTodayV5Adapter;
    private BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BXPushTodayVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(parent, R.layout.item_bx_home_push_today);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BXPushTodayModel item, int position) {
        // The raw cast hands item.data straight to the adapter, whose click handler later casts
        // each entry to BestSeller.
        bxPushTodayV5Adapter.setNewData((List) item.data);
        tvTime.setText(DataUtil.getTimeShow(item.countDown));
        tvNextTime.setText(DateUtil.getDateToString(item.nextStartTime, 0));
    }

    @Override
    public void initView() {
        super.initView();
        bxPushTodayV5Adapter = new BxPushTodayV5Adapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(bxPushTodayV5Adapter);
        bxPushTodayV5Adapter.setOnItemClickListener((holder, item) -> {
            // The listener is read at click time, so a null listener makes taps on nested rows do
            // nothing.
            if (childItemClickListener != null) {
                childItemClickListener.onPushTodayClick((BestSeller) item);
            }
        });

        tvMore.setOnClickListener(view -> {
            PushTodayActivity.self(context);
        });
    }
}

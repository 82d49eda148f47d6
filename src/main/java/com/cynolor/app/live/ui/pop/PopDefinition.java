/*
 * Shows a bottom sheet that lists the stream's definition choices and switches playback to the one
 * tapped. On create it takes the current index from TXPlayerUtils and reads the stream list from
 * the LiveDataUtils bean. It then marks the entry at that index as selected and hands the list to
 * the adapter. A tap stores the row's position, moves the selection to it, asks TXPlayerUtils to
 * play that index and closes the sheet.
 */
package com.cynolor.app.live.ui.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.live.adapter.holder.DefinitionHolder;
import com.cynolor.app.live.bean.MultPullUrl;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class PopDefinition extends BottomPopupView {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    private Context context;
    /**
     * Every view type gets a DefinitionHolder, so all rows share one holder and layout.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new DefinitionHolder(parent);
        }
    };
    LiveDataUtils liveDataUtils;
    private int status;//选中项下标

    public PopDefinition(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_definition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        // This index is compared with list positions below, so only entry i equal to it is
        // selected; e.g. definition 1 with three entries marks only the second one.
        status = TXPlayerUtils.getInstance(context).definition;

        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(context));
        adapter.bindToRecyclerView(recyclerview);
        final List<MultPullUrl> list = liveDataUtils.getBean().getMultPullUrl();
        // With no stream list there is nothing to choose, so the sheet closes at once and no click
        // listener is attached.
        if (list == null) {
            dismiss();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == status);
        }
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<DefinitionHolder, MultPullUrl>() {
            @Override
            public void onItemClick(DefinitionHolder holder, MultPullUrl d) {
                // The index comes from the holder's position, not from d, and the same number goes
                // to play, so list order must match the index TXPlayerUtils expects.
                status = holder.getCurPosition();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == status);
                }
                adapter.notifyDataSetChanged();
                TXPlayerUtils.getInstance(context).play(status);
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

}

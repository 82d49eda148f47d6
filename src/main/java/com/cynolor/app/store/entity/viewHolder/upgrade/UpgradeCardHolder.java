/*
 * Shows a vertical stack of cards in the row's RecyclerView, using StackAdapter and
 * StackLayoutManager. The cards come from a fixed list of four welcome images. The first bind
 * creates the adapter and the layout configuration. Later binds pass the list to the existing
 * adapter only when its item count differs from the list size.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.stack.Align;
import com.cynolor.app.base.widget.stack.Config;
import com.cynolor.app.base.widget.stack.StackAdapter;
import com.cynolor.app.base.widget.stack.StackLayoutManager;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.subject.Subject;

import java.util.Arrays;
import java.util.List;

public class UpgradeCardHolder extends BaseViewHolder<Subject> {

    @BindView(2131494195)
    public RecyclerView recyclerview;

    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public UpgradeCardHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
        RecyclerView recyclerview = this.recyclerview;

    }

    @Override
    public void bindHolder(Context context, Subject module, int pos) {
        // Every bind passes the same fixed image list, whatever the Subject and position are.
        setAdapter(list);
    }

    /**
     * Four drawable resource ids from the base module's mipmaps, kept as a raw List and handed
     * straight to StackAdapter.
     */
    List list = Arrays.asList(R.mipmap.img_welcome_1
            , R.mipmap.img_welcome_2
            , R.mipmap.img_welcome_3
            , R.mipmap.img_welcome_4);

    /**
     * Created lazily on the first bind and kept for the life of this holder.
     */
    private StackAdapter adapter;

    public void setAdapter(List list) {
        if (adapter == null) {
            adapter = new StackAdapter(list);
            // These Config values go to StackLayoutManager unchanged; their effect on the layout
            // is defined there.
            adapter.vertical();
            Config config = new Config();
            config.secondaryScale = 1f;
            config.scaleRatio = 0.1f;
            config.maxStackCount = 2;
            config.initialStackCount = 0;
            config.space = 30;
            config.parallex = 1.7f;
            config.align = Align.TOP;

            // The layout manager and adapter are attached only on this first path, so later binds
            // reuse them.
            recyclerview.setLayoutManager(new StackLayoutManager(config));
            recyclerview.setAdapter(adapter);

        } else if (adapter.getItemCount() != list.size()) {
            adapter.setList(list);
        }

    }
}

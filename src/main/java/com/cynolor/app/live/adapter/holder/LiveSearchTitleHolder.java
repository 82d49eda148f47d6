/*
 * Shows a search section title from LiveSearchTitle.data and registers the title view for child
 * clicks.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.list.LiveSearchTitle;

public class LiveSearchTitleHolder extends BaseNewViewHolder<LiveSearchTitle> {
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;

    public LiveSearchTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_title);
    }

    @Override
    public void initView() {
        super.initView();
        // Done in initView rather than in convert, so the registration is not repeated on each
        // bind.
        addOnClickListener(R.id.tv_live_title);
    }

    @Override
    protected void convert(LiveSearchTitle data, int position) {
        tv_live_title.setText(data.data);
    }
}

/*
 * Shows the title text of a FullPresentGoodsTitle header row and reports taps on its go-select
 * view to the adapter.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.fullpresent.bean.FullPresentGoodsTitle;

/**
 * @description 满赠商品 标题
 */
public class FullPresentGoodsTitleHolder extends BaseNewViewHolder<FullPresentGoodsTitle> {
    @BindView(2131495647)
    TextView tv_title;

    @Override
    public void initView() {
        super.initView();
        // No field is bound to tv_go_select; it is only registered so that taps on it reach the
        // adapter's click listener.
        addOnClickListener(R.id.tv_go_select);
    }

    public FullPresentGoodsTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_full_present_goods_title);
    }

    @Override
    protected void convert(final FullPresentGoodsTitle bean, int position) {
        tv_title.setText(bean.getTitle());
    }

}

/*
 * Tag chip row: convert shows a TagBean's name wrapped in hash marks and then styles the chip from
 * the bean's selection flag through select, which swaps background drawable and text color between
 * a selected and a normal look.
 */
package com.cynolor.app.base.widget.pop.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.TagBean;

public class PopTabHolder extends BaseNewViewHolder<TagBean> {
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    public PopTabHolder(ViewGroup parent) {
        super(parent, R.layout.item_zhongcao_tag);

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(TagBean item, int position) {
        // A name of abc shows as #abc#, and a null name concatenates to #null#.
        tv_tag.setText("#" + item.getName() + "#");
        select(item.isSelect());
    }

    /**
     * Public so a bound row can be restyled without calling convert again; it changes only
     * appearance and leaves the bean's flag as it is.
     */
    public void select(boolean select) {
        if (select) {
            tv_tag.setBackgroundResource(R.drawable.bg_zhongcao_tag_select);
            tv_tag.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv_tag.setBackgroundResource(R.drawable.bg_zhongcao_tag);
            tv_tag.setTextColor(context.getResources().getColor(R.color.color_text_sub));
        }
    }
}

/*
 * Shows one MaterialClassify as a hashtag-style label and switches its look between selected and
 * unselected from the bean's flag. select is public, so a caller can restyle a visible row
 * directly without rebinding it.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;

public class TagHolder extends BaseNewViewHolder<MaterialClassify> {
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    public TagHolder(ViewGroup parent) {
        super(parent, R.layout.item_pop_tab);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(MaterialClassify bean, int pos) {
        // A title of abc is shown as #abc#.
        tv_tag.setText("#" + bean.getTitle() + "#");
        select(bean.isSelect());
    }

    /**
     * True sets the selected drawable with white text; false restores the plain drawable with
     * color_999 text.
     */
    public void select(boolean status){
        if (status){
            tv_tag.setBackgroundResource(R.drawable.bg_zhongcao_tag_select);
            tv_tag.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            tv_tag.setBackgroundResource(R.drawable.bg_zhongcao_tag);
            tv_tag.setTextColor(context.getResources().getColor(R.color.color_999));
        }
    }
}

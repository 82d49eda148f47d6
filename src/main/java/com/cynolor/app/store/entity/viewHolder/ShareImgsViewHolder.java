/*
 * Shows one selectable image in a share picker list. convert loads the image and draws the
 * checkbox from the item's select flag. It also installs a click handler that flips that flag and
 * asks the adapter to redraw the row. initView captures the owning ShareImgsAdapter, whose data
 * the click handler scans, so initView has to run before any click.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.ShareImgsAdapter;
import com.cynolor.app.store.entity.resp.ShareImgs;

import java.util.ArrayList;
import java.util.List;

public class ShareImgsViewHolder extends BaseNewViewHolder<ShareImgs> {
    /**
     * Set in initView only when the holder's adapter is a ShareImgsAdapter, and null otherwise.
     */
    ShareImgsAdapter adapter = null;

    @BindView(R.id.tv_img)
    ImageView tv_img;

    @BindView(R.id.checkbox)
    ImageView checkbox;

    public ShareImgsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_share_imgs);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof ShareImgsAdapter) {
            adapter = (ShareImgsAdapter) getAdapter();
        }
        if (null == adapter) {
            return;
        }
    }

    @Override
    protected void convert(final ShareImgs bean, final int position) {
        BsnlGlideUtil.load2(tv_img.getContext(), tv_img, bean.getUrl());
        checkbox.setImageResource(bean.isSelect() ? R.mipmap.btn_checkbox_selected4 : R.mipmap.btn_checkbox4);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the URLs of the currently selected images. If this tap would unselect
                // the only selected one, a toast is shown and nothing changes. For example, with
                // two selected, tapping one gives a query size of 2, so it unselects.
                boolean isCheck = !bean.isSelect();
                List<String> query = new ArrayList<>();
                List<ShareImgs> urls = adapter.getData();
                for (ShareImgs imgs : urls) {
                    if (imgs.isSelect()) {
                        query.add(imgs.getUrl());
                    }
                }
                if (!isCheck && query.size() == 1) {
                    ToastUtils.showShort(R.string.select_at_least_one);
                    return;
                }
                checkbox.setImageResource(R.mipmap.btn_checkbox_selected4);
                bean.setSelect(isCheck);
                getAdapter().notifyItemChanged(position);
            }
        });
    }
}

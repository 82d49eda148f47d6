/*
 * Shows the share buttons in a list and sizes them so that short rows spread out and long rows
 * show five at a time. The list's own padding is recorded once, on the first view created. After
 * each setData call, the next view creation restores that padding and adds side padding chosen by
 * the item count. Every item's width is the list's inner width divided by the count, or by five
 * when there are more than four items.
 */
package com.cynolor.app.base.bsnl_share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.Utils.CommonUtils;
import com.cynolor.app.base.bsnl_share.bean.ShareButtonBean;

import java.util.List;

public class ShareButtonAdapter extends RecyclerView.Adapter<ShareButtonViewHolder> {
    /**
     * Context used only to get the LayoutInflater for the item views.
     */
    Context context;
    /**
     * Button list set by setData; null counts as zero items.
     */
    List<ShareButtonBean> datas;

    //初始化时的paddingleft，paddingright，paddingtop，paddingbottom
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    //是否初始化
    private boolean init;

    //是否重新计算确认padding
    private boolean isPadding;

    public ShareButtonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShareButtonBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
        // Set after the notify call; the next onCreateViewHolder still sees it and redoes the
        // padding for the new count.
        isPadding = true;
    }

    @NonNull
    @Override
    public ShareButtonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.sharesdk_item_share_buttom, viewGroup, false);
        // The original padding is saved only once, so padding added later never becomes the
        // baseline.
        if (!init) {
            paddingLeft = viewGroup.getPaddingLeft();
            paddingRight = viewGroup.getPaddingRight();
            paddingTop = viewGroup.getPaddingTop();
            paddingBottom = viewGroup.getPaddingBottom();
            init = true;
        }
        // Goes back to the saved padding before adding to it, so extra padding does not build up
        // over several setData calls.
        if (isPadding)
            viewGroup.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        switch (getItemCount()) {
            case 1:
            case 2:
            case 3:
                if (isPadding) {
                    // The extra padding shrinks as the count grows: 1 item gives dp2px(25)*3 per
                    // side, 2 items give dp2px(25)*2 and 3 items give dp2px(25)*1.
                    int padding = CommonUtils.dp2px(25) * (3 - getItemCount() + 1);
                    viewGroup.setPadding(paddingLeft + padding, paddingTop, paddingRight + padding, paddingBottom);
                    isPadding = false;
                }
                // Uses the padding just set, so the buttons split only the space left between the
                // padded edges.
                view.getLayoutParams().width
                        = (viewGroup.getWidth() - (viewGroup.getPaddingLeft() + viewGroup.getPaddingRight())) / getItemCount();

                break;
            case 4:
                if (isPadding) {
                    int padding1 = CommonUtils.dp2px(10);
                    viewGroup.setPadding(paddingLeft + padding1, paddingTop, paddingRight + padding1, paddingBottom);
                    isPadding = false;
                }
                view.getLayoutParams().width
                        = (viewGroup.getWidth() - (viewGroup.getPaddingLeft() + viewGroup.getPaddingRight())) / getItemCount();
                break;
            default:
                if (isPadding) {
                    int padding1 = CommonUtils.dp2px(10);
                    viewGroup.setPadding(paddingLeft + padding1, paddingTop, paddingRight + padding1, paddingBottom);
                    isPadding = false;
                }
                // From five items on, the width is always a fifth of the inner width, so only five
                // buttons fit in the visible span.
                view.getLayoutParams().width = (viewGroup.getWidth() - (viewGroup.getPaddingLeft()
                        + viewGroup.getPaddingRight())) / 5;
                break;
        }

        return new ShareButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareButtonViewHolder shareButtonViewHolder, int i) {
        // Assumes datas is not null, which holds whenever getItemCount has reported a position.
        shareButtonViewHolder.convert(datas.get(i), i);
    }

    @Override
    public int getItemCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Views are sized for the item count, so a view made for another count is not reused.
        return getItemCount();
    }
}

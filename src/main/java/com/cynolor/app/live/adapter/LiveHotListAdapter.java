/*
 * Maps each view type of the live home list to a holder and decides which rows are passed to
 * setFullSpan. Types 100 to 108 are named constants, while the bare codes -9999, 2, 3 and 5 are
 * matched directly. onCreateMultiViewHolder and onViewAttachedToWindow must agree with each other:
 * the types that share LiveBrowseListHolder are exactly the ones kept off setFullSpan.
 */
package com.cynolor.app.live.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.live.adapter.holder.LiveAnchorEmptyHolder;
import com.cynolor.app.live.adapter.holder.LiveAnchorInfoViewHolder;
import com.cynolor.app.live.adapter.holder.LiveBannerHolder;
import com.cynolor.app.live.adapter.holder.LiveBrowseListHolder;
import com.cynolor.app.live.adapter.holder.LiveHotAnchorListViewHolder;
import com.cynolor.app.live.adapter.holder.LiveSearchHeadHolder;
import com.cynolor.app.live.adapter.holder.LiveSearchTitleHolder;
import com.cynolor.app.live.adapter.holder.LiveWaitLoopHolder;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class LiveHotListAdapter extends BaseNewMultiAdapter {

    public static final int TYPE_BANNER = 100;
    public static final int TYPE_HOT_ANCHOR = 101;
    public static final int TYPE_WAIT_LOOP = 102;
    public static final int TYPE_ANCHOR_INFO = 104;
    public static final int TYPE_MINI = 105;
    public static final int TYPE_ANCHOR_EMPTY = 106;
    /**
     * TYPE_SEARCH_ANCHOR is also used by LiveFollowListAdapter, so changing its value changes both
     * lists.
     */
    public static final int TYPE_SEARCH_ANCHOR = 107;
    public static final int TYPE_SEARCH_TITLE = 108;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case -9999:
                return new BxDecorationVH(parent);
            case TYPE_BANNER:
                return new LiveBannerHolder(parent);
            case TYPE_HOT_ANCHOR:
                return new LiveHotAnchorListViewHolder(parent);
            case TYPE_WAIT_LOOP:
                return new LiveWaitLoopHolder(parent);
            case TYPE_ANCHOR_EMPTY:
                return new LiveAnchorEmptyHolder(parent);
            case TYPE_ANCHOR_INFO:
                return new LiveAnchorInfoViewHolder(parent);
            // Types 2, 3, 5 and TYPE_MINI all render through one browse-card holder. A type added
            // here must also be added to the exclusion test in onViewAttachedToWindow.
            case 2:
            case 3:
            case 5:
            case TYPE_MINI:
                return new LiveBrowseListHolder(parent);
            case TYPE_SEARCH_ANCHOR:
                return new LiveSearchHeadHolder(parent);
            case TYPE_SEARCH_TITLE:
                return new LiveSearchTitleHolder(parent);
            // Unknown types get an EmptyHolder instead of failing.
            default:
                return new EmptyHolder(parent);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseNewViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Every type except the four browse-card types goes to setFullSpan, including -9999 and
        // unknown types. For example, a TYPE_BANNER row (100) is made full span while a type 3 row
        // keeps its normal span.
        if (type != 3 && type != 2 && type != 5 && type != LiveHotListAdapter.TYPE_MINI) {
            setFullSpan(holder);
        }
    }
}

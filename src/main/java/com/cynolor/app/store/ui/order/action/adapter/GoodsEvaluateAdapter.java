/*
 * Multi-type adapter for the goods evaluation screen that maps a view type to its holder:
 * decoration, goods item or other evaluation. Any unknown type gets an empty holder. It also holds
 * shared request codes for adding or replacing media by camera or picker.
 */
package com.cynolor.app.store.ui.order.action.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.order.action.adapter.holder.GoodsEvaluateHolder;
import com.cynolor.app.store.ui.order.action.adapter.holder.OtherEvaluateHolde;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class GoodsEvaluateAdapter extends BaseNewMultiAdapter {
    /**
     * The four request codes are distinct (1000, 2000, 3000, 4000), so one result handler can tell
     * add from replace and camera from picker.
     */
    public static final int FIANL_REQUEST_CODE_ADD = 3000;
    public static final int FIANL_REQUEST_CODE_CAMERA_ADD = 1000;//添加
    public static final int FIANL_REQUEST_CODE_CAMERA_REPLACE = 2000;//替换
    public static final int FIANL_REQUEST_CODE_REPLACE = 4000;//替换
    /**
     * 0x457 is 1111 in decimal, so it does not clash with TYPE_OTHER (2222) or the -9999
     * decoration type.
     */
    public static final int TYPE_ITEM = 0x457;
    public static final int TYPE_OTHER = 2222;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -9999:
                return new BxDecorationVH(parent);
            case TYPE_ITEM:
                return new GoodsEvaluateHolder(parent);
            case TYPE_OTHER:
                return new OtherEvaluateHolde(parent);
            // Any unmapped view type falls back to an empty holder instead of throwing.
            default:
                return new EmptyHolder(parent);
        }
    }
}

/*
 * Builds holders for the gift-goods list, which reuses the bag head and bag goods rows and adds
 * title rows and selectable gift goods rows. It also holds the two counters that decide whether a
 * selection would go past the gift limit. Callers must set both through the setters before calling
 * isOutstripPresentCount, because both start at zero and a zero limit makes every check report an
 * overflow.
 */
package com.cynolor.app.store.ui.fullpresent.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.FullPresentBagHeadHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.FullPresentBagHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.present.FullPresentGoodsHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.present.FullPresentGoodsTitleHolder;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class FullPresentGoodsAdapter extends BaseNewMultiAdapter {

    //可选商品数量
    private int ablePresentNum;

    //已选商品数量
    private int selectGoodNum;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case IFullPresentType.IAdapterType.TYPE_BAG_HEAD:
                return new FullPresentBagHeadHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_BAG_GOODS:
                return new FullPresentBagHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_GOODS_TITLE:
                return new FullPresentGoodsTitleHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_FULL_PRESENT_GOODS:
                return new FullPresentGoodsHolder(parent);
            case -9999:
                return new BxDecorationVH(parent);
            default:
                return new EmptyHolder(parent);
        }
    }

    /**
     * 是否超出赠品数量限制
     */
    public boolean isOutstripPresentCount(BaseFullPresentGoods good, int willAddNum) {
        //这次加入的
        if (good.isSelect()) {
            // A good that is already selected has its current buyNum counted in selectGoodNum, so
            // only the change is added. For example, with limit 5 and 4 selected (2 of them this
            // good), a new count of 3 gives 3 - 2 + 4 = 5, which is not over the limit. A new
            // count of 4 gives 6, which is over.
            willAddNum -= good.getBuyNum();
        }
        // A limit of zero or below reports an overflow for any input, whatever is being added.
        if (ablePresentNum <= 0) return true;
        return ((willAddNum + selectGoodNum) > ablePresentNum);
    }

    public void setSelectGoodNum(int selectGoodNum) {
        this.selectGoodNum = selectGoodNum;
    }

    public void setAblePresentNum(int ablePresentNum) {
        this.ablePresentNum = ablePresentNum;
    }
}

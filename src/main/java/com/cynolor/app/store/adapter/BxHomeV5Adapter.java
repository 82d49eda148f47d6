/*
 * Multi-type home feed adapter. onCreateMultiViewHolder maps the numeric item types 1001 to 1013
 * onto banner, function, notice, brand, goods, subject and pushed-bestseller holders, passing most
 * of them the shared IChildItemClickListener. Each holder keeps the listener reference that was
 * current when it was created, so the listener must be set before holders are built. When attached
 * to a GridLayoutManager, the adapter installs a span lookup so subject goods sit side by side
 * while every other section fills the row.
 */
package com.cynolor.app.store.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.page.IPage;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BXPushTodayVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxBannerSimpleVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxBannerVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxBigImageVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxBrandVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxFunctionVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxGoodsVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxNotifyVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxPaddingVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxSubjectGoodsVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxSubjectHeadVH;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxThreeVH;

@Deprecated
public class BxHomeV5Adapter extends BaseNewMultiAdapter {
    /**
     * Click callbacks for each home section. Holders call the matching method with the clicked
     * goods item and, where the method takes one, its position.
     */
    public interface IChildItemClickListener {
        /**
         * 基本商品
         *
         * @param goods
         */
        void onBaseGoodsClick(Goods goods);

        /**
         * banner
         *
         * @param goods
         */
        void onBannerClick(Goods goods, int position);

        /**
         * 功能专区
         *
         * @param goods
         */
        void onFunctionClick(Goods goods, int position);

        /**
         * 简单banner
         *
         * @param goods
         */
        void onSimpleBannerClick(Goods goods, int position);

        /**
         * 简单banner商品
         *
         * @param goods
         */
        void onSimpleBannerGoodsClick(Goods goods, int position);

        /**
         * 专题商品
         *
         * @param goods
         */
        void onSubjectGoodsClick(Goods goods);

        /**
         * 广告位1
         *
         * @param goods
         */
        void onAdvertClick(Goods goods, int position);

        /**
         * 广告位2
         *
         * @param goods
         */
        void onAdvert12Click(Goods goods, int position);

        /**
         * 品牌专区
         *
         * @param goods
         */
        void onBrandClick(Goods goods, int position);

        /**
         * 推送的今日爆品
         *
         * @param best_seller
         */
        void onPushTodayClick(BestSeller best_seller);

        /**
         * Notice clicks pass the notice id and title instead of a Goods item.
         */
        void onNotifyClick(String notice_id, String title);
    }

    /**
     * Package-private. Holders receive whatever value it has when onCreateMultiViewHolder runs, so
     * setting it later does not reach holders that already exist.
     */
    IChildItemClickListener childItemClickListener;

    public void setChildItemClickListener(IChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public IPage page;

    public void setPage(IPage page) {
        this.page = page;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if the RecyclerView already has a GridLayoutManager when
        // the adapter is attached; any other layout manager keeps its default spans.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // subject goods take one column, everything else spans the full row
                    return getItem(position) != null && getItem(position).getItemType() == 1012 ? 1 : 2;
                }
            });
        }
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // Type 1009 has no case; any unmapped type returns null.
        switch (viewType) {
            case 1001:
                return new BxBannerVH(parent, childItemClickListener);
            case 1002:
                return new BxBannerSimpleVH(parent, childItemClickListener);
            case 1003:
                return new BxFunctionVH(parent, childItemClickListener);
            case 1004:
                return new BxBigImageVH(parent, childItemClickListener);
            case 1005:
                return new BxNotifyVH(parent, childItemClickListener);
            case 1006:
                return new BxThreeVH(parent, childItemClickListener);
            case 1007:
                return new BxBrandVH(parent, childItemClickListener);
            case 1008:
                return new BxGoodsVH(parent, childItemClickListener);
            // The padding and subject-head holders take no listener and get no click callback from
            // this adapter.
            case 1010:
                return new BxPaddingVH(parent);
            case 1011:
                return new BxSubjectHeadVH(parent);
            case 1012:
                return new BxSubjectGoodsVH(parent, childItemClickListener);
            case 1013:
                return new BXPushTodayVH(parent, childItemClickListener);
            default:
                return null;
        }
    }


}

/*
 * Multi-type list adapter that maps each view-type code to its holder class, with an EmptyHolder
 * for any code it does not know. Holders can reach back to it for the shared click listener, a
 * per-load random ID and the hosting fragment's child FragmentManager; BxBannerVH, for one, reads
 * both the listener and the ID.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.Notify;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.app.store.ui.tabToday.entity.BxSalesRanking;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxBannerVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxBrandVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxGoodsCategoryVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxHeadVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxNotifyVH;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.BxRecommendVH;

public class HomeTodayHotNewV5Adapter extends BaseNewMultiAdapter {

    private Fragment fragment;
    private int ID;
    /**
     * Public so holders can call it directly; it stays null until setOnClickListener runs, so
     * callers check it first.
     */
    public OnClickListener listener;

    public HomeTodayHotNewV5Adapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        BaseNewViewHolder holder = null;
        switch (viewType) {
            // Any code not listed falls to the default branch, so this method does not return null
            // for an unknown type.
            case -9999:
                holder = new BxDecorationVH(parent);
                break;
            case 1000:
                //头部布局
                holder = new BxHeadVH(parent);
                break;
            case 1001:
                //轮播图
                holder = new BxBannerVH(parent);
                break;
            case 1005:
                //通知栏
                holder = new BxNotifyVH(parent);
                break;
            case 1007:
                //品牌专区
                holder = new BxBrandVH(parent);
                break;
            case 1014:
                //商品推荐
                holder = new BxRecommendVH(parent);
                break;
            case 1015:
                //商品分类
                holder = new BxGoodsCategoryVH(parent);
                break;
            default:
                holder = new EmptyHolder(parent);
                break;
        }
        return holder;
    }

    public int getID() {
        return ID;
    }

    /**
     * Picks a six-digit number: Math.random() is in [0, 1), so the product lies in [100000,
     * 1000000) before truncation, e.g. 0.5 gives (4.5 + 1) * 100000 = 550000. BxBannerVH adds its
     * position to it for the carousel's view id.
     */
    public void setRandomID() {
        this.ID = (int) ((Math.random() * 9 + 1) * 100000);
    }

    public interface OnClickListener {
        void onClickBanner(BannerV5 b);

        void onClickBannerTop(BannerV5 b);

        void onClickAdvertAd(BannerV5 b);

        void onClickTabTab(BxCategory b);

        void onClickFunction(Goods g);

        void onClickNotify(Notify n);

        void onClickRanking(BxSalesRanking r);

        void onClickBrand(BannerV5 b);

        void onClickBrandBanner(BannerV5 b);

        void onClickGoods(Goods g);

        void onClickZhongcao(BussinessCollegeMaterial c);

        void onRecommendTab(String descrip, int position);

        void onRecommendMore(String name, int position);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null once clearFragment has run or if the adapter was built with a null fragment, so
     * callers must handle a null manager.
     */
    public FragmentManager getFragmentManager() {
        FragmentManager manager = null;
        if (fragment != null){
            manager = fragment.getChildFragmentManager();
        }
        return manager;
    }

    /**
     * Drops the fragment reference, after which getFragmentManager returns null.
     */
    public void clearFragment(){
        this.fragment = null;
    }
}

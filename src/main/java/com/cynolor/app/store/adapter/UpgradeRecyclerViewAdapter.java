/*
 * Renders a mixed upgrade page from a list of LayoutWrapper entries, each with a numeric type and
 * a data payload. getItemViewType returns the wrapper's type, and onMyCreateViewHolder maps that
 * type to a layout and a holder class. The holder's bindHolder then receives the wrapper's data
 * and its position. Most holders get the IUpgradeAction value current when they are created, so
 * setAction should be called before the list builds its rows.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.BannerBoxHolder;
import com.cynolor.app.store.entity.viewHolder.BannerHolder;
import com.cynolor.app.store.entity.viewHolder.BannerViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyDivideViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.ModuleTitleViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.ModuleViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.SubjectGoodsViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.SubjectViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.TitleViewHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeBoxGiftHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeBoxHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeCloudBoxHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeGoodsHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeGoodsListHolder;
import com.cynolor.app.store.entity.viewHolder.upgrade.UpgradeItemHolder;

public class UpgradeRecyclerViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {

    /**
     * Public, and passed by value into holder constructors, so a later change does not reach
     * holders already created.
     */
    public IUpgradeAction iUpgradeAction;

    public void setAction(IUpgradeAction iUpgradeAction) {
        this.iUpgradeAction = iUpgradeAction;
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each case inflates one layout and builds its matching holder. A type with no case gets
        // null from this method, so every type placed in a LayoutWrapper needs a case here.
        switch (viewType) {
            case 17: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_head, parent, false);
                return new BannerViewHolder(view, iUpgradeAction);
            }
            case 18: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_banner, parent, false);
                return new BannerHolder(view, iUpgradeAction);
            }
            case 7: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_goodslist, parent, false);
                return new UpgradeGoodsListHolder(view, iUpgradeAction);
            }
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_upgrade, parent, false);
                return new TitleViewHolder(view, iUpgradeAction);
            }
            // Types 33 and 32 build module title and module content holders that receive no
            // IUpgradeAction.
            case 33: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_module_title, parent, false);
                return new ModuleTitleViewHolder(view);
            }
            case 32: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_module_context, parent, false);
                return new ModuleViewHolder(view);
            }
            case 51: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_subject, parent, false);
                return new SubjectViewHolder(view, iUpgradeAction);
            }
            case 68: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_goods, parent, false);
                // Built exactly as UpgradeGoodsAdapter builds its rows, so goods rows look the
                // same on both screens.
                return new SubjectGoodsViewHolder(view, "home_upgrade", context.getString(R.string.upgrade));
            }
            case 85: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_item, parent, false);
                return new UpgradeGoodsHolder(view, iUpgradeAction);
            }
            case 102: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_power, parent, false);
                return new UpgradeItemHolder(view);
            }
            // Types 35 and 36 inflate the same item_box layout and differ only in holder class, so
            // the holder alone decides between box and box-gift content.
            case 35: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box, parent, false);
                return new UpgradeBoxHolder(view, iUpgradeAction);
            }
            case 36: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box, parent, false);
                return new UpgradeBoxGiftHolder(view, iUpgradeAction);
            }
            case 131: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_box_banner, parent, false);
                return new BannerBoxHolder(view, iUpgradeAction);
            }
            case 37: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_cloud, parent, false);
                return new UpgradeCloudBoxHolder(view, iUpgradeAction);
            }
            // Types 153 and 2457 both produce a MyDivideViewHolder and differ only in which
            // divider layout is inflated.
            case 153: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false);
                return new MyDivideViewHolder(view);
            }
            case 2457: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide40, parent, false);
                return new MyDivideViewHolder(view);
            }
            default: {
                return null;
            }

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null holder is skipped. Otherwise the holder receives only the wrapper's data, not the
        // wrapper itself, so each holder must accept the payload type its view type is paired
        // with.
        if (holder != null)
            holder.bindHolder(context, lists.get(position).data, position);
    }


    @Override
    public int getItemViewType(int position) {
        // The wrapper's type is used unchanged as the view type. For example, an entry with type
        // 85 is created as an UpgradeGoodsHolder on the sublayout_upgrade_item layout.
        return lists.get(position).type;
    }

    /**
     * Callbacks that the holders receive for reporting user actions to whatever was passed to
     * setAction. The adapter itself calls none of them.
     */
    public interface IUpgradeAction {
        void onBoxSeries(ModuleItem content, BoxItem item);

        void onBanner(Goods goods, int goodsType);

        void onBoxGoods(ModuleItem m, Goods goods, String title);

        void onZondGoods(Goods goods);

        void onCityGoods(ModuleItem moduleItem, Goods goods);

        void onBoxGift(BoxGiftItem item);

        void onRefer();
    }
}

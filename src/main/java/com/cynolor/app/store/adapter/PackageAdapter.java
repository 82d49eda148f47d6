/*
 * Renders the goods of a package or gift offer and tracks which of them the user has selected.
 * Each bind first copies SKU data onto the Goods: a single SKU's fields become the goods' own,
 * while multiple SKUs get their attribute lists parsed and the largest per-SKU package count. Taps
 * on the check box or the row toggle Goods.isSelect within the cap set by setMaxNum. When the cap
 * is reached, the first selected goods in list order is dropped and the whole list is refreshed.
 * Goods with several SKUs are routed to ACTListener.onSkuListShow to pick a SKU, and every toggle
 * is reported through ACTListener.onClick.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public static final int PACK_TYPE = 0;
    public static final int PRESENT_TYPE = 1;

    /**
     * Selection cap; selective allows another pick only while the selected count plus one stays at
     * or below it, and it is 0 until setMaxNum is called.
     */
    private int mMaxNum;
    private boolean mIsClick = true;    //是否可以点击
    /**
     * Forwarded unchanged to onSkuListShow so the listener knows which offer the goods belongs to.
     */
    private int mPackType;
    private boolean mCityPartner;       //是否是同城
    private boolean mSelectTip = false; //是否提醒选择商品
    private String mToastTip;
    /**
     * Adapter position of the row that shows the tip highlight and mToastTip while mSelectTip is
     * true.
     */
    private int mPosition;

    private ACTListener mACTListener;

    /**
     * A custom layout must contain every id used in convert, such as iv_goods_image,
     * tv_specification, iv_select, tv_sell_out, tv_num, tv_price and tv_toast.
     */
    public PackageAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public PackageAdapter() {
        super(R.layout.item_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        GlideUtils.loadImage(mContext, (ImageView) helper.itemView.findViewById(R.id.iv_goods_image), item.pic, R.mipmap.default_logo);
        helper.setText(R.id.tv_name, item.getTitle());
        /*设置每种商品在sku不同情况下的信息,判断如果sku_list只有一个，就是单规格，就直接赋值*/
        if (null != item.sku_list && 1 == item.sku_list.size()) {
            // With exactly one SKU, its spec, code, prices and package count overwrite the goods'
            // own fields, so the row and later selection logic read the SKU values directly.
            Sku sku = item.sku_list.get(0);
            item.properties_name = sku.properties_name;
            item.sku_code = sku.sku_code;
            item.price = sku.price;
            item.vip_price = sku.vip_price;
            item.region_price = sku.region_price;
            item.director_price = sku.director_price;
            item.package_goods_number = sku.package_goods_number;
        } else if (null != item.sku_list) {

            for (Sku sku : item.sku_list) {

                // properties_name holds pairs separated by ";" with key and value split by ":", so
                // "color:red;size:L" gives two attributes. A pair without ":" makes kv.get(1)
                // throw.
                List<String> attr_arr = Arrays.asList(sku.properties_name.split(";"));
                List<SkuAttribute> attributes = new ArrayList<>();
                for (String attr : attr_arr) {
                    List<String> kv = Arrays.asList(attr.split(":"));
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.key = kv.get(0);
                    skuAttribute.value = kv.get(1);
                    attributes.add(skuAttribute);
                }
                sku.attributes = attributes;

                // The goods count only ever rises to the largest SKU count, e.g. SKUs with 1 and 3
                // give 3. Because this reruns on every bind, the value is stable.
                if (sku.package_goods_number > item.package_goods_number) {
                    item.package_goods_number = sku.package_goods_number;
                }
            }
        }
        // The spec text is cleared explicitly so a recycled row does not keep the previous goods'
        // spec.
        if (!TextUtils.isEmpty(item.properties_name)) {

            helper.setText(R.id.tv_specification, item.properties_name);
        } else {
            helper.setText(R.id.tv_specification, "");
        }

        // Goods that cannot be sold are forced unselected and marked required, so the click
        // handlers' isRequired check makes them inert.
        // A rebound check box drops the previous goods' listener and passes taps on to the row.
        helper.getView(R.id.iv_select).setOnClickListener(null);
        helper.getView(R.id.iv_select).setClickable(false);
        // Sold-out or otherwise unsellable goods show the disabled image and a status label. Their
        // forced flags make every tap handler below return early.
        if (!item.isSell()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.btn_disabled);
            helper.setGone(R.id.tv_sell_out, true);
            item.isSelect = false;
            item.isRequired = true;
            helper.setText(R.id.tv_sell_out, Goods.getGoodsStatus(item.status));
        } else {

            // The required check runs after isSelect, so required goods always show as checked
            // even when isSelect is false.
            if (item.isSelect) {
                setSelectResource(helper, true);
            } else {
                setSelectResource(helper, false);
            }
            if (item.isRequired) {
                setSelectResource(helper, true);
            } else {
                // Only optional, sellable goods get a check-box listener; required goods keep the
                // null listener set above.
                helper.getView(R.id.iv_select).setOnClickListener(v -> {

                    // mIsClick is read at tap time, so setIsClick(false) blocks taps immediately,
                    // even before a rebind.
                    if (!mIsClick || !item.isSell()) {
                        return;
                    }
                    /*商品第一次点击弹出选择skulish的时候，根据sku_list个数选择*/
                    if (!CollectionUtil.isEmptyOrNull(item.sku_list) && item.sku_list.size() > 1) {
                        mACTListener.onSkuListShow(item, mPackType, false);
                        if (item.isRequired || TextUtils.isEmpty(item.sku_code)) return;
                        if (item.isSelect) {//已经选中
                            item.isSelect = false;
                            setSelectResource(helper, false);
                        } else {
                            // Under the cap, only this row's image changes. At the cap, another
                            // row's state also changes, so the whole list is redrawn.
                            if (selective()) {
                                item.isSelect = true;
                                setSelectResource(helper, true);
                            } else {
                                //取消上一个
                                List<Goods> data = getData();
                                // Drops the first selected goods in data order, not the most
                                // recently picked one, then selects this goods.
                                for (Goods good_1 : data) {
                                    if (good_1.isSelect) {
                                        good_1.isSelect = false;
                                        break;
                                    }
                                }
                                item.isSelect = true;
                                notifyDataSetChanged();
                            }
                        }

                        // The listener is told after every toggle, whichever branch changed the
                        // selection.
                        if (mACTListener != null) {
                            mACTListener.onClick();
                        }

                    } else {
                        if (item.isRequired || TextUtils.isEmpty(item.sku_code))
                            return;
                        if (item.isSelect) {//已经选中
                            if (!CollectionUtil.isEmptyOrNull(item.sku_list) && item.sku_list.size() > 1) {
                                item.sku_code = "";
                            }
                            item.isSelect = false;
                            setSelectResource(helper, false);
                        } else {
                            if (selective()) {
                                item.isSelect = true;
                                setSelectResource(helper, true);
                            } else {
                                //取消上一个
                                List<Goods> data = getData();
                                for (Goods good_1 : data) {
                                    if (good_1.isSelect) {
                                        good_1.isSelect = false;
                                        break;
                                    }
                                }
                                item.isSelect = true;
                                notifyDataSetChanged();
                            }
                        }

                        if (mACTListener != null) {
                            mACTListener.onClick();
                        }
                    }
                });
            }

            helper.setGone(R.id.tv_sell_out, false);
            // Shows the package quantity, e.g. "x3" for a package count of 3.
            helper.setText(R.id.tv_num, "x" + item.package_goods_number);
        }

        // With clicks disabled the check box is hidden entirely, not just made inert.
        if (!mIsClick) {
            helper.setGone(R.id.iv_select, false);
        }

        // City partners see the level-based partner price; everyone else sees the price chosen by
        // the goods' source type.
        if (mCityPartner) {
            helper.setText(R.id.tv_price, StringUtil.formatPrice(item.getPriceByLevelForPartner()));     //设置金额
        } else {
            helper.setText(R.id.tv_price, StringUtil.formatPrice(item.getPriceByFromType()));     //设置金额
        }
        /*商品第一次点击弹出选择skulist的时候，根据sku_list个数选择*/
        helper.itemView.setOnClickListener(view -> {
            if (!mIsClick || !item.isSell()) {
                return;
            }
            if (!CollectionUtil.isEmptyOrNull(item.sku_list) && item.sku_list.size() > 1) {
                mACTListener.onSkuListShow(item, mPackType, true);
            } else {
                if (item.isRequired || TextUtils.isEmpty(item.sku_code))
                    return;
                if (item.isSelect) {//已经选中
                    if (!CollectionUtil.isEmptyOrNull(item.sku_list) && item.sku_list.size() > 1) {
                        item.sku_code = "";
                    }
                    item.isSelect = false;
                    setSelectResource(helper, false);
                } else {
                    if (selective()) {
                        item.isSelect = true;
                        setSelectResource(helper, true);
                    } else {
                        //取消上一个
                        List<Goods> data = getData();
                        for (Goods good_1 : data) {
                            if (good_1.isSelect) {
                                good_1.isSelect = false;
                                break;
                            }
                        }
                        item.isSelect = true;
                        notifyDataSetChanged();
                    }
                }
                if (mACTListener != null) {
                    mACTListener.onClick();
                }
            }
        });
        // 是否提醒选择商品
        if (mSelectTip && mPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_select_tip));
            helper.setText(R.id.tv_toast, mToastTip);
            helper.setGone(R.id.tv_toast, true);
        } else {
            helper.itemView.setBackground(null);
            helper.setGone(R.id.tv_toast, false);
        }
    }

    /**
     * 能否继续选择
     *
     * @return true 继续选择，false 不能选择
     */
    public boolean selective() {
        // Counts the currently selected goods. With mMaxNum 2 and two already selected, 2 + 1 > 2
        // returns false, which sends callers down the replace-first-selected path.
        List<Goods> data = getData();
        int count = 0;
        for (Goods item : data) {
            if (item.isSelect) {
                count++;
            }
        }

        // 超过最大选择类型
        return count + 1 <= mMaxNum;
    }

    /**
     * 接口提供控制活动
     */
    public interface ACTListener {
        void onClick();

        void onSkuListShow(Goods item, int packageType, boolean item_click);
    }

    public void setACTListener(ACTListener listener) {
        mACTListener = listener;
    }

    /**
     * Neither value triggers a redraw; the new cap applies from the next selective call.
     */
    public void setMaxNum(int num, int pack_type) {
        mMaxNum = num;
        mPackType = pack_type;
    }

    public int getPackMaxNum() {
        return mMaxNum;
    }

    public void setIsClick(boolean click) {
        mIsClick = click;
    }

    /**
     * When a tip is shown inside GoodsDetailsActivity, the page first scrolls to the top. The full
     * refresh then lets convert draw the highlight on the given position.
     */
    public void setSelectTip(boolean hasTip, int position, String toast) {
        if (mContext instanceof GoodsDetailsActivity && hasTip) {
            ((GoodsDetailsActivity) mContext).scrollTop();
        }
        mSelectTip = hasTip;
        mPosition = position;
        mToastTip = toast;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only when rows are next bound, since no refresh is triggered here.
     */
    public void setCityPartner(boolean is) {
        mCityPartner = is;
    }

    /**
     * Overridable hook that picks the check-box images; every place in this class that shows
     * selection goes through it.
     */
    public void setSelectResource(BaseViewHolder helper, boolean is) {
        if (is) {
            helper.setImageResource(R.id.iv_select, R.mipmap.btn_checkbox_selected);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.btn_checkbox);
        }
    }
}

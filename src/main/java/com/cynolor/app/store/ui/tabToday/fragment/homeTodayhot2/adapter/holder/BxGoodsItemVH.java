/*
 * Shows one goods card from a BxCategoryGoodsModel: the image, title and VIP price, a sales count
 * shortened to ten-thousand or hundred-million units, and a diamond-price label when one is set.
 * initView sizes the image from the screen width through setHeight, which subclasses override. It
 * also sets truncating rounding for the count format. convert then fills the views each time the
 * holder is bound to an item.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxCategoryGoodsModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BxGoodsItemVH extends BaseNewViewHolder<BxCategoryGoodsModel> {
    @BindView(R2.id.layout_bottom)
    View    layout_bottom;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.tv_title)
    TextView  tv_title;
    @BindView(R2.id.tv_commission)
    TextView  tv_commission;
    @BindView(R2.id.tv_price)
    TextView  tv_price;
    @BindView(R2.id.tv_count)
    TextView  tv_count;


    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * This format keeps at most one decimal and drops a trailing zero, so 1.0 prints as 1.
     */
    DecimalFormat dfCount = new DecimalFormat("#.#");

    public BxGoodsItemVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_tab_goods);
    }

    @Override
    public void initView() {
        super.initView();

        // setHeight reads image's layout params, so the views must already be bound at this point.
        setHeight();

        // FLOOR truncates rather than rounds: 15,900 sales gives 1.59, which shows as 1.5, not
        // 1.6.
        dfCount.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    protected void convert(BxCategoryGoodsModel item, int position) {
        Goods goods = item.data;

        // A model without goods returns early and leaves the views as the previous bind set them.
        if (goods == null) {
            return;
        }
        BsnlGlideUtil.load2(context, image, goods.pic);
        tv_title.setText(goods.title);

        tv_price.setText(StringUtil.formatPrice2(goods.getVipPriceFloat()));

        if (goods.volume > 0) {
            tv_count.setVisibility(View.VISIBLE);
            // The thresholds pick the unit. 123,456,789 becomes 1.2 in the hundred-million string,
            // 15,678 becomes 1.5 in the ten-thousand string, and smaller counts print as they are.
            if (goods.volume >= 100000000) {
                double count = goods.volume / 100000000.0;
                tv_count.setText(context.getResources().getString(R.string.sell_count_yi, dfCount.format(count)));
            } else if (goods.volume >= 10000) {
                double count = goods.volume / 10000.0;
                tv_count.setText(context.getResources().getString(R.string.sell_count_wan, dfCount.format(count)));
            } else {
                tv_count.setText(context.getResources().getString(R.string.sell_count, goods.volume));
            }
        } else {
            tv_count.setVisibility(View.GONE);
        }

        // The label is reset to GONE first because holders are reused; only a nonzero diamond
        // price shows it again.
        tv_commission.setVisibility(View.GONE);

        if (goods.getNewDiamondPrice() != 0) {
            tv_commission.setVisibility(View.VISIBLE);
            tv_commission.setText(String.format(context.getResources().getString(R.string.diamond_price), StringUtil.format2DecimalPrice(goods.getNewDiamondPrice())));
        }

    }

    public void setHeight() {
        //设置高度
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Height follows screen width: on a 1080px-wide screen, 1080 / 2.16763 gives 498px.
        layoutParams.height = (int) (DisplayUtils.getScreenWidth(context) / 2.16763f);
        image.setLayoutParams(layoutParams);
    }
}

/*
 * Fills one product cell in a live room's shopping-cart list: rounded product image, price,
 * platform-dependent commission and button text, coupon label, a platform icon in front of the
 * title, and availability states. The type passed to the constructor separates goods in the live
 * room from goods waiting to be pushed. convert sets the cart button's visibility in several steps
 * and each later step overrides the earlier ones: status icon, then item status, then an offline
 * room, then the waiting type. Clicks on the cart button are reported through the adapter,
 * registered once in initView.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.utils.CenteredImageSpan;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DecimalFormat;

/*直播间购物车 根据房间状态显示不同内容内容*/

public class LiveGoodsHolder extends BaseNewViewHolder<LiveGoods> {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    @BindView(R.id.tv_shopping_cart)
    TextView tv_shopping_cart;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_invalid)
    TextView tv_invalid;

    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros, e.g. 12.50 becomes
     * "12.5", 12.0 becomes "12" and 3.456 becomes "3.46".
     */
    DecimalFormat df;
    //type 0：直播间商品 1:待推送商品
    int type = 0;

    /**
     * Values for type; the constructor does not check them, so any other value skips both
     * type-specific steps at the end of convert.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_WAIT = 1;

    public LiveGoodsHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_live_goods);
        this.type = type;
    }

    @Override
    public void initView() {
        super.initView();
        df = new DecimalFormat("#.##");
        // Registers the cart button with the adapter so its clicks reach the adapter's child-click
        // handling instead of the whole-item click.
        addOnClickListener(R.id.tv_shopping_cart);
    }

    @Override
    protected void convert(LiveGoods bean, int position) {
        tv_tag.setVisibility(View.GONE);
        // A new transform and request options are built on every bind, with a 5 dp corner radius
        // converted to pixels.
        CornerTransform transform = new CornerTransform(image.getContext(), DensityUtil.dp2px(5f));
        transform.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transforms(transform);


        Glide.with(image.getContext())
                .load(bean.pic)
                .apply(options)
                .into(image);

        tv_price.setText(df.format(bean.vip_price));

        // A positive drawable id means the item has a status picture to show in place of the cart
        // button; 0 or below shows the button instead.
        int goods_icon = bean.getStatusIcon();
        if (goods_icon > 0) {
            iv_no_goods.setImageResource(goods_icon);
            iv_no_goods.setVisibility(View.VISIBLE);
            tv_shopping_cart.setVisibility(View.INVISIBLE);
        } else {
            iv_no_goods.setVisibility(View.GONE);
            tv_shopping_cart.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only under the last item, and INVISIBLE keeps its space; e.g. with
        // 5 items, position 4 hides it and positions 0 to 3 show it.
        v_line.setVisibility(position != this.getAdapter().getData().size() - 1 ? View.VISIBLE : View.INVISIBLE);

        // Any platform other than "BIXUAN", null included, shows the commission and puts
        // commission plus coupon on the button; e.g. commission 3.5 and coupon 10 pass 13.5 to the
        // formatter.
        if (!"BIXUAN".equals(bean.getPlatform())) {
            tv_commission.setVisibility(View.VISIBLE);
            tv_commission.setText(String.format(context.getResources().getString(R.string.bhs_share_btn), StringUtil.format2DecimalPrice1(bean.getNewCommission())));
            tv_shopping_cart.setText(String.format(context.getResources().getString(R.string.bhs_buy_btn), StringUtil.format2DecimalPrice1((bean.getNewCommission() + bean.getCouponAmount()))));
        } else {
            tv_commission.setVisibility(View.VISIBLE);
            tv_commission.setText(String.format(context.getResources().getString(R.string.diamond_price), StringUtil.format2DecimalPrice(bean.getNewDiamondPrice())));
            tv_shopping_cart.setText(R.string.buy_now);
        }

        // Any non-zero coupon amount shows the label, formatted with the two-decimal pattern, e.g.
        // 5.0 gives "5元劵".
        if (bean.getCouponAmount() != 0) {
            tv_coupon.setText(df.format((bean.getCouponAmount())) + "元劵");
            tv_coupon.setVisibility(View.VISIBLE);
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        // The leading no-break space is a placeholder that the image span below replaces; the
        // plain space after it keeps the icon apart from the title.
        SpannableString spanString = new SpannableString("\u00a0 " + bean.getTitle());
        // JD's icon is the default, so a null or unknown platform also shows it; a BIXUAN item of
        // type 2 gets the package icon.
        int drawableIcon = R.mipmap.ico_jd;
        if ("BIXUAN".equals(bean.getPlatform())) {
            drawableIcon = bean.type == 2 ? R.mipmap.ico_package : R.mipmap.ico_bix;
        } else if ("PDD".equals(bean.getPlatform())) {
            drawableIcon = R.mipmap.ico_pdd;
        } else if ("JD".equals(bean.getPlatform())) {
            drawableIcon = R.mipmap.ico_jd;
        }

        CenteredImageSpan span = new CenteredImageSpan(context, drawableIcon);
        // The span covers only index 0, the no-break space, so the title text itself stays plain.
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setText(spanString);

        //商品状态
        if (bean.status == 0) {
            // Status 0 hides the cart button and greys the title; this overrides the visibility
            // chosen from the status icon above.
            tv_invalid.setVisibility(View.GONE);
            tv_shopping_cart.setVisibility(View.INVISIBLE);
            tv_name.setTextColor(Color.parseColor("#999799"));
        } else {
            tv_invalid.setVisibility(View.GONE);
            // Any non-zero status sets the cart button visible again, overriding the INVISIBLE set
            // in the status-icon branch.
            tv_shopping_cart.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#000000"));
        }
        // live status 5: the room is offline
        if (type == TYPE_LIVE && LiveStatus.TYPE_END == LiveDataUtils.getInstance().getBean().getLiveStatus()) {
            // Only for live-room goods: the room's status is read from the shared LiveDataUtils
            // bean, and an offline room shows the invalid label and hides the cart button whatever
            // the item status was.
            tv_invalid.setVisibility(View.VISIBLE);
            tv_shopping_cart.setVisibility(View.INVISIBLE);
            tv_invalid.setText("商品已无法购买");
        }

        // Runs last so waiting goods never show the cart button or the status picture, whatever
        // the steps above set.
        if (type == TYPE_WAIT) {
            tv_shopping_cart.setVisibility(View.INVISIBLE);
            iv_no_goods.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds a multi-type shipment-tracking list. Each LayoutWrapper row's type picks one of the
 * layouts registered in the constructor, and convert casts the row's data to ExpressInfo,
 * ExpressHistoryItem or Goods according to that type. The courier header row hands its tracking
 * number to an optional IAction when its copy view is tapped. Tracking history rows show a message
 * and an optional time, and goods rows show a product card with image, prices, status badge and
 * sales volume.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.ExpressHistoryItem;
import com.cynolor.app.store.entity.resp.goods.ExpressInfo;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ExpressAdapter extends BaseMultiItemQuickAdapter<LayoutWrapper, BaseViewHolder> {
    /**
     * Optional copy handler. It is read when the copy view is clicked, not at bind time, so it may
     * be set after rows are already bound.
     */
    public IAction action;

    public void setAction(IAction action) {
        this.action = action;
    }

    public interface IAction {
        void copy(String expressNo);
    }

    /**
     * These numeric keys must match the type values carried by the LayoutWrapper rows; a row whose
     * type is not registered here has no layout.
     */
    public ExpressAdapter(List<LayoutWrapper> data) {
        super(data);
        addItemType(17, R.layout.sublayout_express_head);
        addItemType(34, R.layout.sublayout_express_list);
        addItemType(51, R.layout.sublayout_express_list_top);
        addItemType(52, R.layout.sublayout_express_list_bottom);
        addItemType(53, R.layout.sublayout_express_list_single);
        addItemType(81, R.layout.item_home_sub_shop_goods);
        addItemType(82, R.layout.item_express_goods_title);
        addItemType(83, R.layout.item_express_tabs);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LayoutWrapper item) {
        // The case decides how item.data is cast, so a wrapper whose data class does not match its
        // type fails with a ClassCastException.
        switch (helper.getItemViewType()) {
            case 17:
                //快递
                helper.setText(R.id.tv_express_company, ((ExpressInfo) item.data).name);
                helper.setText(R.id.tv_express_no, ((ExpressInfo) item.data).express_no);
                helper.itemView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.copy(((ExpressInfo) item.data).express_no);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 34:
            // Types 34, 52 and 53 share this branch: they differ only in layout, and all of them
            // show the time line.
            case 52:
            case 53:
                if (!TextUtils.isEmpty(((ExpressHistoryItem) item.data).msg)) {
                    helper.setText(R.id.tv_last_message, ((ExpressHistoryItem) item.data).msg);
                }
                // A time of 0 or less hides the time view. The VISIBLE call in the other branch is
                // needed because a recycled view may have been hidden by an earlier row.
                if (((ExpressHistoryItem) item.data).create_time > 0) {
                    helper.setText(R.id.tv_last_time, DataUtil.getSimpleFullTime(((ExpressHistoryItem) item.data).create_time));
                    helper.getView(R.id.tv_last_time).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_last_time).setVisibility(View.GONE);
                }
                break;
            // Type 51 shows only the message; its time view is left as the layout defines it.
            case 51:
                if (!TextUtils.isEmpty(((ExpressHistoryItem) item.data).msg)) {
                    helper.setText(R.id.tv_last_message, ((ExpressHistoryItem) item.data).msg);
                }
                break;
            case 81:
                Goods good = (Goods) item.data;
                ImageView icon = helper.itemView.findViewById(R.id.img_good);
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().placeholder(R.mipmap.default_logo).error(R.mipmap.default_logo))
                        .load(good.pic).into(icon);
                GlideUtils.loadImage(mContext, (ImageView) helper.itemView.findViewById(R.id.iv_tag), good.tag_img, 0);
                helper.setText(R.id.title, good.getTitle());
                helper.setText(R.id.tv_price, SpanUtil.getDelPrice(good.getPrice()));
                helper.setImageResource(R.id.img_vip_price, LoginSDK.getLevelIcon());
                helper.setText(R.id.tv_vip_price, StringUtil.formatPrice(good.getIconPrice()));

                // A positive value is used as a drawable resource id for the overlay badge, and
                // zero or less hides it. setGone sets VISIBLE when passed true and GONE when
                // passed false.
                int status = good.getStatusIcon();
                if (status > 0) {
                    helper.setImageResource(R.id.iv_disable, status);
                    helper.setGone(R.id.iv_disable, true);
                } else {
                    helper.setGone(R.id.iv_disable, false);
                }

                // The volume text fills the mouth_volume2 format string with good.volume as its
                // argument.
                if (good.isVolume()) {
                    helper.setText(R.id.tv_volume, mContext.getString(R.string.mouth_volume2, good.volume));
                    helper.setGone(R.id.tv_volume, true);
                } else {
                    helper.setGone(R.id.tv_volume, false);
                }
                break;
        }

    }
}

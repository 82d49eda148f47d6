/*
 * Renders the home-page ad-center list, choosing one of six layouts from the view type the
 * multi-item adapter reports for each row. `convert` takes the row's `items` list and binds its
 * first one to three entries, in order, into `iv_1`, `iv_2` and `iv_3`. Each bound image loads
 * through Glide with the default logo as placeholder. Its click calls the optional
 * `OnClickListenerImg` with the matching `BHSGoods` and then reports the click to Sensors
 * analytics. In the partly filled cases the code handles, image slots with no entry have their
 * pending load and click cleared so a recycled holder does not keep showing the previous row's ad.
 */
package com.cynolor.app.bhs.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class BHSHomeAdCenterAdapter extends BaseMultiItemQuickAdapter<BHSAdCenter, BaseViewHolder> {

    /**
     * Null until `setOnClickListenerImg` is called; every click handler reads it when the tap
     * happens, so a listener set after rows are bound still receives their clicks.
     */
    private OnClickListenerImg onClickListenerImg;

    /**
     * Types 0, 4 and 5 share the two-image binding, types 1 and 2 the three-image binding, and
     * type 3 binds a single image.
     */
    public BHSHomeAdCenterAdapter(List<BHSAdCenter> data) {
        super(data);
        addItemType(0, R.layout.bhs_item_ad_left_right);
        addItemType(1, R.layout.bhs_item_ad_big_big_small);
        addItemType(2, R.layout.bhs_item_ad_left_middle_right);
        addItemType(3, R.layout.bhs_item_ad_rail);
        addItemType(4, R.layout.bhs_item_ad_left_big_right_small);
        addItemType(5, R.layout.bhs_item_ad_right_big_left_small);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSAdCenter item) {
        // A null or empty `items` list returns before any view is touched, so nothing is loaded or
        // wired for that row.
        if (CollectionUtil.isEmptyOrNull(item.items)) return;
        switch (helper.getItemViewType()) {
            case 0:
            case 4:
            case 5:
                // Two items fill left and right, one item fills the left slot and resets the
                // right; any other count leaves both views as they were.
                if (item.items.size() == 2) {
                    //左
                    Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                    // The lambda captures this row's `item`, so a tap reports the goods shown at
                    // bind time; the analytics call runs whether or not a listener is set.
                    helper.getView(R.id.iv_1).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(0));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //右
                    Glide.with(mContext).load(item.items.get(1).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_2));
                    helper.getView(R.id.iv_2).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(1));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else if (item.items.size() == 1) {
                    Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                    helper.getView(R.id.iv_1).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(0));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //不设置会复用
                    helper.getView(R.id.iv_2).setOnClickListener(null);
                    // Clearing first cancels any Glide request still pending on `iv_2`, so a late
                    // result from an earlier row cannot replace the default logo set on the next
                    // line.
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_2));
                    helper.setImageResource(R.id.iv_2, R.mipmap.default_logo);
                }
                break;
            case 1:
            case 2:
                // Example for a type 1 row holding two items: `iv_1` shows `items[0]`, `iv_2`
                // shows `items[1]`, and `iv_3` shows the default logo with no click handler.
                if (item.items.size() == 3) {
                    //左
                    Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                    helper.getView(R.id.iv_1).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(0));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //中
                    Glide.with(mContext).load(item.items.get(1).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_2));
                    helper.getView(R.id.iv_2).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(1));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //右
                    Glide.with(mContext).load(item.items.get(2).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_3));
                    helper.getView(R.id.iv_3).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(2));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else if (item.items.size() == 2) {
                    //左
                    Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                    helper.getView(R.id.iv_1).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(0));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //中
                    Glide.with(mContext).load(item.items.get(1).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_2));
                    helper.getView(R.id.iv_2).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(1));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //右
                    helper.getView(R.id.iv_3).setOnClickListener(null);
                    // Same cancel-then-reset order as the single-item branch, applied to the empty
                    // right slot.
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_3));
                    helper.setImageResource(R.id.iv_3, R.mipmap.default_logo);
                } else if (item.items.size() == 1) {
                    Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                    helper.getView(R.id.iv_1).setOnClickListener(v -> {
                        if (onClickListenerImg != null)
                            onClickListenerImg.clickImg(item.items.get(0));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    //不设置会复用
                    helper.getView(R.id.iv_2).setOnClickListener(null);
                    // With one item both the middle and right slots are emptied, each cleared
                    // before its default logo is set.
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_2));
                    helper.setImageResource(R.id.iv_2, R.mipmap.default_logo);
                    helper.getView(R.id.iv_3).setOnClickListener(null);
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_3));
                    helper.setImageResource(R.id.iv_3, R.mipmap.default_logo);
                }
                break;
            case 3:
                // The rail layout binds only the first entry; the empty check at the top
                // guarantees index 0 exists, and further entries are ignored.
                Glide.with(mContext).load(item.items.get(0).imageUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into((ImageView) helper.getView(R.id.iv_1));
                helper.getView(R.id.iv_1).setOnClickListener(v -> {
                    if (onClickListenerImg != null)
                        onClickListenerImg.clickImg(item.items.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
        }
    }

    public void setOnClickListenerImg(OnClickListenerImg onClickListenerImg) {
        this.onClickListenerImg = onClickListenerImg;
    }

    /**
     * Callback that receives the `BHSGoods` behind the tapped image.
     */
    public interface OnClickListenerImg {
        void clickImg(BHSGoods data);
    }
}

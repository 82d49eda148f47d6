/*
 * Shows one refund record: the returned goods item's image, title with an optional pack or
 * pre-sale tag, size, count and prices, plus the refund description, reason, quantity, amount and
 * uploaded photos. bindHolder reads the goods data from refundDetail.order_goods_item and the
 * photos from a semicolon-separated string. Photos are copied into the holder's reused mPhotoList
 * and shown in a four-column grid through the holder's single ImageAdapter, whose item click opens
 * ShowLargerImageActivity at the tapped index.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.adapter.ImageAdapter;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefundsGoodsViewHolder extends BaseViewHolder<RefundDetail> {
    @BindView(R.id.iv_sku_img)
    public ImageView iv_img;
    @BindView(R.id.tv_sku_title)
    public TextView tv_sku_title;
    @BindView(R.id.tv_sku_combo)
    public TextView tv_sku_combo;
    @BindView(R.id.tv_sku_size)
    public TextView tv_sku_size;
    @BindView(R.id.tv_sku_count)
    public TextView tv_sku_count;
    @BindView(R.id.tv_sku_price)
    public TextView tv_sku_price;


    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.layout_upload_pic)
    LinearLayout layout_upload_pic;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * One adapter per holder, reused across binds; its data and click listener are replaced on
     * each bind that has photos.
     */
    ImageAdapter mImageAdapter = new ImageAdapter();

    /**
     * Cleared and refilled on each bind, then handed to the adapter as its data.
     */
    List<SelectPhoto> mPhotoList = new ArrayList<>();

    public RefundsGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, RefundDetail refundDetail, int position) {
        // Both the refund detail and its goods item are dereferenced without a check, so both must
        // be present.
        Goods goods = refundDetail.order_goods_item;
        // Loading is skipped when the picture URL is empty.
        if (!TextUtils.isEmpty(goods.pic))
            Glide.with(context)
                    .asBitmap()
                    .load(goods.pic)
                    .into(iv_img);

        if (tv_sku_title != null) {
            String tag = "";
            // showType 17: pack tag, 34: pre-sale tag
            if (goods.showType == IType.GoodsShowType.PACK) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_pack);
            } else if (goods.showType == IType.GoodsShowType.PRESENT) {
                tag = context.getString(com.cynolor.app.base.R.string.tag_pre);
            }

            // With no tag the plain title is shown; otherwise the tag and a space are prefixed and
            // SpanUtil styles the tag part.
            if (TextUtils.isEmpty(tag)) {
                tv_sku_title.setText(goods.getTitle());
            } else {
                String title = tag + " " + goods.getTitle();
                tv_sku_title.setText(SpanUtil.buildPackText(context, tag, title));
            }
        }

        if (tv_sku_size != null) {
            tv_sku_size.setText(goods.properties_name);
        }
        if (tv_sku_count != null) {
            tv_sku_count.setText("x" + goods.num);
        }

        if (tv_sku_price != null) {
            // The real-pay text uses the line total, e.g. paid 10 and num 3 give 30; pre-sale
            // items use the getDelPrice style, others getRedPrice.
            String txt = context.getString(com.cynolor.app.base.R.string.real_pay, goods.paid * goods.num);
            SpannableString sp;
            if (goods.showType == IType.GoodsShowType.PRESENT) {
                sp = SpanUtil.getDelPrice(txt);
            } else {
                sp = SpanUtil.getRedPrice(txt);
            }
            tv_sku_price.setText(sp);
        }
        // The combo line shows the unit price, unlike the line total above.
        tv_sku_combo.setText(context.getString(com.cynolor.app.base.R.string.price_format, goods.paid));
        // An empty description is replaced by "无" and written back into the refund detail, so the
        // data object keeps it.
        if (TextUtils.isEmpty(refundDetail.description)) {
            refundDetail.description = "无";
        }
        tv_desc.setText("" + refundDetail.description);
        tv_reason.setText("" + refundDetail.reason);
        tv_num.setText("" + goods.num);
        tv_amount.setText(refundDetail.refund + "元");
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerview.setLayoutManager(manager);

        // Photo URLs are semicolon-separated: "a;b;c" gives three, while ";" is non-blank but
        // splits to an empty array.
        List<String> photos = StringUtil.isBlank(refundDetail.pics) ? null : Arrays.asList(refundDetail.pics.split(";"));
        // The photo section shows only when at least one URL results, so the ";" case hides it
        // like a blank string.
        if (!StringUtil.isBlank(refundDetail.pics) && photos != null && photos.size() > 0) {
            layout_upload_pic.setVisibility(View.VISIBLE);
            mPhotoList.clear();
            for (int i = 0; i < photos.size(); i++) {
                SelectPhoto photo = new SelectPhoto();
                photo.url = photos.get(i);
                mPhotoList.add(photo);
            }
            mImageAdapter.setNewData(mPhotoList);
            mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position here is the tapped photo's index, which shadows the bind position,
                    // so the preview opens on that photo.
                    ShowLargerImageActivity.start(context, (ArrayList<SelectPhoto>) RefundsGoodsViewHolder.this.mImageAdapter.getData(), position);
                }
            });
            recyclerview.setAdapter(mImageAdapter);
        } else {
            // Hidden when there are no photos, leaving the grid's previous adapter unused.
            layout_upload_pic.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a list of Goods as rows and, when the list holds more than four entries, appends one extra
 * "more" row after them. getItemCount reserves that extra slot, getItemViewType marks the last
 * slot as the more row, and onCreateViewHolder and onBindViewHolder dispatch on that type. Clicks
 * on either kind of row go to one listener set through setOnItemClickListener: a goods row passes
 * its Goods, and the more row calls onMore.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshLayoutAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeCategoryGoodAdapter extends BaseRefreshLayoutAdapter<Goods, RecyclerView.ViewHolder> {

    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_MORE = 2;


    /**
     * Stays null until setOnItemClickListener is called, and each click handler checks for null.
     * The handlers read this field when the click happens, so a listener set after rows are bound
     * still receives their clicks.
     */
    private OnItemClickListener mItemClickListener;

    public HomeCategoryGoodAdapter(Context context, List<Goods> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_MORE, in practice TYPE_CONTENT, gets a goods row.
        if (viewType == TYPE_MORE)
            return new MoreViewHolder(getInflater().inflate(R.layout.item_category_good_more, parent, false));
        else
            return new ViewHolder(getInflater().inflate(R.layout.item_category_good, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The more row is bound with a null model, which its empty bindHolder ignores. Goods rows
        // call getItem(position) safely because the more slot is always the last position, past
        // the end of the data.
        if (getItemViewType(position) == TYPE_MORE) {
            ((MoreViewHolder) holder).bindHolder(getContext(), null, position);
        } else {
            ((ViewHolder) holder).bindHolder(getContext(), getItem(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount, where more than four goods give a count above five. For
        // example, 5 goods give a count of 6: positions 0 to 4 are TYPE_CONTENT and position 5 is
        // TYPE_MORE. With 4 goods the count is 4 and no more row appears.
        return getItemCount() > 5 && position == getItemCount() - 1 ? TYPE_MORE : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null source gives 0 rows. A list of up to four entries gives exactly its size. A
        // longer list gets one extra slot for the more row, so 7 goods give 8 rows.
        return getDataSource() == null ? 0 : getDataSource().size() > 4 ? getDataSource().size() + 1 : getDataSource().size();
    }

    @Override
    public int getLayoutId() {
        // Layouts here are picked per view type inside onCreateViewHolder, not from this value.
        return 0;
    }

    public class ViewHolder extends BaseViewHolder<Goods> {
        @BindView(R.id.img_good)
        ImageView imgGood;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img_vip_price)
        ImageView imgVipPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_disable)
        ImageView ivDisable;
        /**
         * Keeps the root item view so that bindHolder can attach the row click listener to the
         * whole row.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        @Override
        public void bindHolder(Context context, final Goods model, final int position) {
            // The goods image falls back to default_logo, while the tag image gets 0, meaning no
            // placeholder resource.
            GlideUtils.loadImage(context, imgGood, model.pic, R.mipmap.default_logo);
            GlideUtils.loadImage(context, ivTag, model.tag_img, 0);
            title.setText(model.getTitle());
            //商品原价
            tvPrice.setText(context.getString(R.string.price_format, model.price));
            // ORs the strike-through bit into the existing paint flags so the other flags, such as
            // antialiasing, survive. The bit is set on every bind and never cleared.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            // A fresh listener is attached on each bind and replaces the previous one. It captures
            // the model of this bind, so a recycled row reports the goods it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(v, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imgVipPrice.setImageResource(LoginSDK.getLevelIcon());
            tvVipPrice.setText(context.getString(R.string.price_format, model.getIconPrice()));

            // A positive status icon id shows the overlay. Otherwise the overlay is set to GONE so
            // that a recycled row does not keep the overlay from its previous goods.
            int src = model.getStatusIcon();
            if (src > 0) {
                ivDisable.setImageResource(src);
                ivDisable.setVisibility(View.VISIBLE);
            } else {
                ivDisable.setVisibility(View.GONE);
            }
        }

    }

    public class MoreViewHolder extends BaseViewHolder<Goods> {

        public MoreViewHolder(View view) {
            super(view);
            // The listener is attached once, in the constructor, because the more row carries no
            // model that changes between binds.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onMore();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void bindHolder(Context context, Goods model, int position) {

        }
    }

    /**
     * Receives the clicks from both row kinds. onItemClick gets the clicked view and its Goods,
     * and onMore fires for the trailing more row.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, Goods model);

        void onMore();

    }

}

/*
 * Fills each row of a sales ranking detail list from a BillBoard: a nickname, a rank shown as text
 * or as a medal, a circle-cropped avatar and an amount. The rank decides both what the rank cell
 * shows and how the amount is shown. isSelf overrides the amount format and toggles the own-row
 * marker. Row state such as the currency mark, the compound drawable and the avatar load is reset
 * before binding, because BaseQuickAdapter reuses row views.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillBoardDetailsAdapter extends BaseQuickAdapter<BillBoard, BaseViewHolder> {
    public BillBoardDetailsAdapter() {
        super(R.layout.adapter_bill_board_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBoard item) {
        helper.setText(R.id.tv_nickname, item.userName);

        TextView tvRmb2 = helper.getView(R.id.tv_rmb);
        TextView tvAmount2 = helper.getView(R.id.tv_amount);
        TextView tvRanking2 = helper.getView(R.id.tv_ranking);
        // Hidden by default; only the user's own row and ranks 1 to 3 turn the currency mark back
        // on further down.
        tvRmb2.setVisibility(View.INVISIBLE);
        // Removes a medal left over from the row's previous item, so a rank of 4 or more shows
        // only its number.
        tvRanking2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Rank 0 means unranked and gets a text label; negative ranks fall through to the numeric
        // branch at the end.
        if (item.ranking == 0) {
            tvRanking2.setText(mContext.getString(R.string.str_unranking));
        } else if (item.ranking < 4 && item.ranking > 0) {
            // top three get a medal icon instead of a number
            tvRanking2.setText("");
            switch (item.ranking) {
                case 1:
                    tvRanking2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_sale_one), null, null, null);
                    break;
                case 2:
                    tvRanking2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_sale_two), null, null, null);
                    break;
                case 3:
                    tvRanking2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_sale_three), null, null, null);
                    break;
                default:
                    break;
            }
        } else {
            // For example, rank 12 shows "12".
            tvRanking2.setText(item.ranking + "");
        }

        final ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // A custom target is used so that a failed load can fall back to the launcher icon with
        // the same circle crop. Any pending load from the row's previous item is cancelled first.
        Object previousTarget = ivAvatar.getTag(R.id.iv_avatar);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
        }
        Glide.with(mContext).clear(ivAvatar);
        ivAvatar.setImageDrawable(null);
        // The target returned by into() is kept in the view's tag so that the next bind can cancel
        // it; clearing ivAvatar itself also cancels a fallback launcher-icon load, because that
        // load targets the view directly.
        ivAvatar.setTag(R.id.iv_avatar, Glide.with(mContext)
                .load(item.imagePhotoUrl)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivAvatar.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Glide.with(mContext)
                                .load(R.mipmap.ic_launcher_n)
                                .apply(new RequestOptions()
                                        .transform(new CircleCrop()))
                                .into(ivAvatar);
                    }
                }));
        // Own row: the currency mark plus salesVolume formatted by StringUtil.formatPrice2,
        // whatever the rank; iv_is_self is toggled with true here and with false for every other
        // row.
        if (item.isSelf == 1) {
            tvRmb2.setVisibility(View.VISIBLE);
            tvAmount2.setText(StringUtil.formatPrice2(item.salesVolume));
            helper.setGone(R.id.iv_is_self, true);
        } else {
            // Other rows: ranks 1 to 3 get the same formatted salesVolume, so rank 2 shows the
            // mark and the formatted amount; rank 12 shows the showVolume text as given, with the
            // mark still hidden.
            if (item.ranking < 4 && item.ranking > 0) {
                tvRmb2.setVisibility(View.VISIBLE);
                tvAmount2.setText(StringUtil.formatPrice2(item.salesVolume));
            } else {
                tvAmount2.setText(item.showVolume);
            }
            helper.setGone(R.id.iv_is_self, false);
        }
    }

}

/*
 * Fills each row of the sales ranking list from a BillBoard with the nickname, the showVolume
 * amount, a numeric rank and a circle-cropped avatar. Unlike the details adapter, there is no
 * medal and no unranked label, so a rank of 0 shows "0". Avatar loading uses a tagged
 * SimpleTarget, so a reused row cancels its previous load before starting a new one. A failed load
 * falls back to the circle-cropped launcher icon.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillBoardListAdapter extends BaseQuickAdapter<BillBoard, BaseViewHolder> {
    public BillBoardListAdapter() {
        super(R.layout.adapter_bill_board_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBoard item) {
        helper.setText(R.id.tv_nickname, item.userName)
                .setText(R.id.tv_amount, item.showVolume);
        TextView ranking = helper.getView(R.id.tv_ranking);
        // String concatenation turns the int into its decimal text, so 5 becomes "5".
        ranking.setText(item.ranking + "");

        final ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // A custom target is used so that a failed avatar load falls back to the launcher icon
        // with the same circle crop. Any pending load from the row's previous item is cancelled
        // first.
        Object previousTarget = ivAvatar.getTag(R.id.iv_avatar);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
        }
        Glide.with(mContext).clear(ivAvatar);
        // Blanks the view so that the previous item's avatar is not shown while the new one loads.
        ivAvatar.setImageDrawable(null);
        // Storing the returned target in the tag lets the check above find and cancel it on the
        // next bind; clearing ivAvatar covers the fallback load, which targets the view directly.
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
                                .apply(new RequestOptions().transform(new CircleCrop()))
                                .into(ivAvatar);
                    }
                }));
    }

}

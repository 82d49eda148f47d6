/*
 * Shows picked photos in a grid that ends with an add tile, and removes a photo when its delete
 * icon is tapped. convert draws the adapter's last row as the add tile and every other row as a
 * photo that Glide loads from its url. A delete either goes straight through or first asks in a
 * CommonDialog. It then removes the photo from the data, refreshes, and passes the holder's layout
 * position to ul.updateData.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.store.entity.SelectPhoto;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SelectImageAdapter extends BaseQuickAdapter<SelectPhoto, BaseViewHolder> {

    private UpdateList ul;
    private int mPhotoSize;
    private boolean mIsShowDialog;

    public SelectImageAdapter(UpdateList ul, int maxSize, boolean isShow) {
        super(R.layout.item_select_image);
        this.ul = ul;
        this.mPhotoSize = maxSize;
        this.mIsShowDialog = isShow;
    }

    /**
     * This constructor leaves ul null, the size 0 and the dialog flag false.
     */
    public SelectImageAdapter() {
        super(R.layout.item_select_image);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SelectPhoto photo) {
        // The last item is the "add" button
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            // The SelectPhoto bound to the last row is never loaded, so whatever element sits last
            // in the data is drawn as the add tile.
            holder.setImageResource(R.id.iv_image, R.mipmap.add_ico);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);

        } else {
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photo.url).into((ImageView) holder.itemView.findViewById(R.id.iv_image));

        }
        // The listener is set on every row, including the add tile, whose delete icon is hidden.
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(view -> {
            if (mIsShowDialog) {
                CommonDialog dialog = new CommonDialog(mContext, R.string.tip, R.string.delete_photo, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The photo is removed by object rather than by index, so this row's photo
                        // is taken out even if positions moved after binding.
                        SelectImageAdapter.this.getData().remove(photo);
                        SelectImageAdapter.this.notifyDataSetChanged();
                        ul.updateData(holder.getLayoutPosition());
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                });
                dialog.showDialog();
            } else {
                getData().remove(photo);
                notifyDataSetChanged();
                ul.updateData(holder.getLayoutPosition());
            }
            // The tap is recorded for analytics right after the dialog is shown or the delete is
            // done, before any dialog answer, so cancelled deletes are recorded too.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface UpdateList {
        void updateData(int position);
    }
}

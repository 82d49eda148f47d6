/*
 * Shows picked photos in a grid that ends with an upload tile labelled with how many photos are
 * chosen out of the maximum. convert draws the adapter's last row as the upload tile and every
 * other row as a photo that Glide loads from its url, with the count label cleared. A delete
 * either goes straight through or first asks in a CommonDialog. It then removes the photo,
 * refreshes, and passes the holder's layout position to ul.updateData.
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

public class SelectPhotoAdapter extends BaseQuickAdapter<SelectPhoto, BaseViewHolder> {

    private UpdateList ul;
    private int mPhotoSize;
    private boolean mIsShowDialog;

    public SelectPhotoAdapter(UpdateList ul, int maxSize, boolean isShow) {
        super(R.layout.item_select_photo);
        this.ul = ul;
        this.mPhotoSize = maxSize;
        this.mIsShowDialog = isShow;
    }

    public SelectPhotoAdapter() {
        super(R.layout.item_select_photo);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SelectPhoto photo) {
        // The last item is the upload button and shows the selected count
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setImageResource(R.id.iv_image, R.mipmap.btn_upload);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            // Every row except the upload tile counts toward the total. With 4 rows and a maximum
            // of 9, the label reads "3/9". The subtraction happens before the text is joined
            // because both operands are ints and Java evaluates left to right.
            holder.setText(R.id.tv_count, getItemCount() - 1 + "/" + mPhotoSize);
        } else {
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photo.url).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
            // The label is emptied on photo rows so a reused tile does not keep the count text.
            holder.setText(R.id.tv_count, "");

        }
        // The listener is set on every row, including the upload tile, whose delete icon is
        // hidden.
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
                        SelectPhotoAdapter.this.getData().remove(photo);
                        SelectPhotoAdapter.this.notifyDataSetChanged();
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
                // In the direct-delete path, ul is called only when it was set.
                if (ul != null) {
                    ul.updateData(holder.getLayoutPosition());
                }
            }
            // The tap is recorded for analytics as soon as the icon is handled, before any dialog
            // answer, so cancelled deletes are recorded too.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface UpdateList {
        void updateData(int position);
    }
}

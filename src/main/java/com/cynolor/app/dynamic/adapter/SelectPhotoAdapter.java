/*
 * Shows the photos picked for a post, treating the final item in the data list as an upload tile
 * rather than a photo, so the owner keeps one placeholder SelectPhoto at the end. Every other row
 * loads its url with Glide and shows a delete icon. Tapping the icon removes that SelectPhoto,
 * refreshes the list and reports the row position through UpdateList, after a confirm dialog when
 * one is enabled.
 */
package com.cynolor.app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.CommonDialog;
import com.cynolor.app.dynamic.entity.SelectPhoto;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//发帖图片适配器
public class SelectPhotoAdapter extends BaseQuickAdapter<SelectPhoto, BaseViewHolder> {

    /**
     * Maximum photo count, shown after the slash in the counter on the upload tile.
     */
    private int mPhotoSize;
    /**
     * When true, a delete asks for confirmation in a CommonDialog first; when false, the photo is
     * removed at once.
     */
    private boolean mIsShowDialog;
    /**
     * Callback given the row position after a photo is removed; the no-argument constructor leaves
     * it null.
     */
    private UpdateList ul;

    public SelectPhotoAdapter(UpdateList updateList, int photoSize, boolean isShowDialog) {
        super(R.layout.item_select_photo);
        ul = updateList;
        mPhotoSize = photoSize;
        mIsShowDialog = isShowDialog;
    }

    /**
     * Leaves mPhotoSize at 0, mIsShowDialog false and ul null, so deletes happen without a dialog
     * and without a callback.
     */
    public SelectPhotoAdapter() {
        super(R.layout.item_select_photo);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SelectPhoto photo) {
        // The last position is the upload tile: with three photos plus the placeholder,
        // getItemCount() is 4, so the tile shows 3/ followed by mPhotoSize, for example 3/9.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setImageResource(R.id.iv_image, R.mipmap.btn_upload);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            holder.setText(R.id.tv_count, (getItemCount() - 1) + "/" + mPhotoSize);
        } else {
            // Photo rows show the delete icon again and clear the counter, because a recycled view
            // may still hold the tile's hidden icon and text.
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photo.url).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
            holder.setText(R.id.tv_count, "");
        }
        // A new listener is attached on every bind and captures this row's photo, so removal goes
        // by object through List.remove rather than by a position that may have shifted.
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsShowDialog) {
                    new CommonDialog(mContext, R.string.tip, R.string.delete_photo, R.string.cancel,
                            R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                        @Override
                        public void onConfirm() {
                            getData().remove(photo);
                            // A whole-list refresh rebinds every row, which also rebuilds the
                            // counter on the upload tile.
                            notifyDataSetChanged();
                            // The owner is told the row position only after the adapter's own list
                            // has already shrunk.
                            ul.updateData(holder.getLayoutPosition());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public boolean isDismiss() {
                            return true;
                        }
                    }).showDialog();
                } else {
                    getData().remove(photo);
                    notifyDataSetChanged();
                    if (ul != null) {
                        ul.updateData(holder.getLayoutPosition());
                    }
                }
            }
        });
    }

    /**
     * Implemented by the owner of the photo list to learn which row position was deleted.
     */
    public interface UpdateList {
        void updateData(int position);
    }

}

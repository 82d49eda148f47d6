/*
 * Shows selectable photos with a radio icon and a label shown only on the photo marked as default.
 * setSelect changes the isSelect and isDefault flags on the adapter's own data, then rebinds every
 * row, and convert draws each row purely from those two flags.
 */
package com.cynolor.app.bhs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSPhoto;
import com.cynolor.app.frame.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BHSPhotoSelectAdapter extends BaseQuickAdapter<BHSPhoto, BaseViewHolder> {
    public BHSPhotoSelectAdapter() {
        super(R.layout.adapter_bhs_photo_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSPhoto item) {
        TextView tv_qr_code = helper.getView(R.id.tv_qr_code);
        if (item.isDefault) {
            tv_qr_code.setVisibility(View.VISIBLE);
        } else {
            tv_qr_code.setVisibility(View.GONE);
        }
        if (item.isSelect)
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_radio_s);
        else
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_radio_grey);
        // The item url is passed to GlideUtils.loadImage with default_logo as its placeholder
        // image.
        GlideUtils.loadImage(
                mContext,
                (ImageView) helper.getView(R.id.iv_img),
                item.url,
                R.mipmap.default_logo);
    }

    /**
     * Toggles photo i and drops its default mark if it had one. If no photo is then default, the
     * first selected photo in list order becomes default. Example: A is selected and default, B is
     * selected. Tapping A deselects it and B becomes default. Selecting a new photo while another
     * is default leaves the default unchanged, and with nothing selected no photo is default.
     */
    public void setSelect(int i) {
        getData().get(i).isSelect = !getData().get(i).isSelect;
        if (getData().get(i).isDefault)
            getData().get(i).isDefault = !getData().get(i).isDefault;
        boolean isDefault = false;

        for (BHSPhoto bean : getData()) {
            if (bean.isDefault) {
                isDefault = true;
            }
        }

        for (int j = 0; j < getData().size(); j++) {
            if (getData().get(j).isSelect && !isDefault) {
                getData().get(j).isDefault = true;
                break;
            }
        }
        notifyDataSetChanged();
    }
}

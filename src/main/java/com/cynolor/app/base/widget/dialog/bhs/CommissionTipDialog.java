/*
 * Shows a bottom-style dialog with an animated loading GIF, a platform icon picked from a platform
 * code string, and a line stating the saved price. All content is fixed at construction, and the
 * class has no click handlers or setters.
 */
package com.cynolor.app.base.widget.dialog.bhs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.bumptech.glide.Glide;

public class CommissionTipDialog extends Dialog {
    private Context mContext;
    private String savePrice;
    private String platform;

    public CommissionTipDialog(Context context, String savePrice, String platform) {
        this(context, R.style.CommonBottomDialogStyle, R.layout.dialog_bhs_commission_tip, savePrice, platform);
    }

    /**
     * checkedItem is the layout resource that initView inflates; it must contain iv_loading,
     * iv_platform and tv_save_price.
     */
    public CommissionTipDialog(@NonNull Context context, @StyleRes int themeResId, int checkedItem, String savePrice, String platform) {
        super(context, themeResId);
        mContext = context;
        this.savePrice = savePrice;
        this.platform = platform;
        initView(checkedItem);
    }

    private void initView(int layoutID) {
        final View view = LayoutInflater.from(mContext).inflate(layoutID, null, false);
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        ImageView iv_platform = view.findViewById(R.id.iv_platform);
        // Glide decodes the mipmap as a GIF and ties the request to mContext.
        Glide.with(mContext).asGif().load(R.mipmap.bg_bhs_loading).into(iv_loading);

        // The check is required because a Java switch on a null String throws
        // NullPointerException; a null or empty code leaves the layout's default icon.
        if (!TextUtils.isEmpty(platform)) {
            // Matching is case-sensitive: "ali" matches no case and, like any unknown code, leaves
            // the icon unchanged.
            switch (platform) {
                case "ALI":
                    iv_platform.setImageResource(R.mipmap.icon_tb_pop);
                    break;
                case "PDD":
                    iv_platform.setImageResource(R.mipmap.icon_ali_pop);
                    break;
                case "JD":
                    iv_platform.setImageResource(R.mipmap.icon_jd);
                    break;
                case "VOP":
                    iv_platform.setImageResource(R.mipmap.icon_vop);
                    break;

            }
        }
        ((TextView) view.findViewById(R.id.tv_save_price)).setText(mContext.getString(R.string.bhs_save_price, savePrice));
        setContentView(view);
    }
}

/*
 * Provides a LoadSir empty-state callback built from its own layout. Static helpers fill an
 * already-shown empty view for a particular screen. Each one chooses the image, the title and an
 * optional action button, and all of them go through setView.
 */
package com.cynolor.app.base.widget.loadsir.callback;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallbackDynamic extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty_dynamic;
    }

    /**
     * A null view is a no-op. An image or title id of 0 or less keeps the layout's default. A
     * button-text id of 0 or less hides the button, which is why callers pass -1 for "no button".
     */
    private static void setView(Context context, View view, @DrawableRes int res, @StringRes int resString, @StringRes int strButton,
                                View.OnClickListener listener) {
        if (null != view) {
            if (res > 0) {
                ImageView imageView = (ImageView) view.findViewById(R.id.loadsir_iv_logo);
                imageView.setImageResource(res);
            }

            if (resString > 0) {
                TextView textView = (TextView) view.findViewById(R.id.loadsir_tv_title);
                textView.setText(resString);
            }

            // The listener is attached before the visibility check, so a hidden button still holds
            // whatever was passed, including null.
            Button button = (Button) view.findViewById(R.id.btn_action);
            button.setOnClickListener(listener);
            if (strButton > 0) {
                button.setText(strButton);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the collection image and a "to home" button that runs the caller's listener.
     */
    public static void setMyCollectionEmpty(Context context, View view, View.OnClickListener listener) {
        setView(context, view, R.mipmap.img_collection, R.string.empty_no_collection, R.string.to_home, listener);
    }

    public static void setCouponListEmpty(Context context, View view) {
        setView(context, view, R.mipmap.img_coupons, R.string.empty_no_coupon, -1, null);
    }

    public static void setCouponListEmpty2(Context context, View view) {
        setView(context, view, R.mipmap.img_coupons, R.string.no_data, -1, null);
    }

    public static void setListEmpty(Context context, View view) {
        setView(context, view, R.mipmap.img_list_empty, R.string.no_data, -1, null);
    }

    public static void setOrderEmpty(Context context, View view, View.OnClickListener listener) {
        setView(context, view, R.mipmap.img_order, R.string.empty_no_order, R.string.to_home, listener);
    }

    public static void setOrder2Empty(Context context, View view) {
        setView(context, view, R.mipmap.img_order, R.string.empty_no_order, -1, null);
    }

    public static void setAddressListEmpty(Context context, View view) {
        setView(context, view, R.mipmap.img_address, R.string.empty_no_address, -1, null);
    }

    public static void setGoodsListEmpty(Context context, View view) {
        setView(context, view, R.mipmap.img_cart_empty, R.string.empty_tip, -1, null);
    }

    /**
     * Uses the same image and text as setGoodsListEmpty, plus a go-home button wired to the
     * caller's listener.
     */
    public static void setSearchEmpty(Context context, View view, View.OnClickListener listener) {
        setView(context, view, R.mipmap.img_cart_empty, R.string.empty_tip, R.string.go_home_page, listener);
    }

    /**
     * Uses the generic no-data image and text, with a refresh button for the caller to retry.
     */
    public static void setUpgradEmpty(Context context, View view, View.OnClickListener listener) {
        setView(context, view, R.mipmap.img_list_empty, R.string.no_data, R.string.refresh, listener);
    }

    /**
     * Shows an error image with load-fail text and no button, so there is no retry action.
     */
    public static void setOrderDetailEmpty(Context context, View view) {
        setView(context, view, R.mipmap.img_error, R.string.load_fail, -1, null);
    }
}

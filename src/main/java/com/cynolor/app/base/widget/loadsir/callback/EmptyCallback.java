/*
 * LoadSir callback that provides the empty-state layout, plus static helpers that fill an existing
 * empty view with an image, a title, an optional subtitle and an optional action button for each
 * screen. Every helper except setAreaCodeEmpty goes through the private seven-argument setView.
 * That method hides any text whose resource id is not positive or whose string is empty, wires the
 * button listener and passes a location value to ErrorViewUtils. onViewCreate runs when LoadSir
 * builds the view and restores a location cached under the view's hash code. Some helpers also
 * recolour the background or consume touches after setView.
 */
package com.cynolor.app.base.widget.loadsir.callback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        try {
            // This runs only while the logo still has no top padding. The location is read from
            // BsnlCacheTemporarySDK under the view's hash code, and a cached 0 is replaced by 0.4.
            // If the lookup yields null, unboxing for the comparison throws, the catch only prints
            // the trace and the location stays unset.
            if (ErrorViewUtils.getLogoView(view).getPaddingTop() == 0) {
                Float value = BsnlCacheTemporarySDK.getTemporary(String.valueOf(view.hashCode()), Float.class);
                ErrorViewUtils.setLocation(view, value == 0 ? 0.4F : value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewCreate(context, view);
    }

    /**
     * Uses the full setView with 0.4 as the location value.
     */
    private static void setView(View view, int resImgID, int resTitleID, int resContextID, int resBtnID, View.OnClickListener listener) {
        setView(view, resImgID, resTitleID, resContextID, resBtnID, listener, 0.4F);
    }

    /**
     * Each text view shows only when its resource id is positive and its string is non-empty, so
     * callers pass 0 or -1 to hide it. For example, setMessageEmpty passes 0 and -1 and leaves
     * only the image and title. A non-positive image id keeps whatever image the logo already has.
     * Strings are checked through BaseApplication's context, not the view's.
     */
    private static void setView(View onCreateView, int resImgID, int resTitleID, int resContextID, int resBtnID, View.OnClickListener listener, float value) {
        if (onCreateView != null) {
            if (resImgID > 0) {
                ImageView imageView = onCreateView.findViewById(R.id.loadsir_iv_logo);
                imageView.setImageResource(resImgID);
            }
            TextView textView = onCreateView.findViewById(R.id.tv_subtitle);
            if (resContextID > 0 && !TextUtils.isEmpty(BaseApplication.getContext().getResources().getString(resContextID))) {
                textView.setText(resContextID);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            TextView title = onCreateView.findViewById(R.id.loadsir_tv_title);
            if (resTitleID > 0 && !TextUtils.isEmpty(BaseApplication.getContext().getResources().getString(resTitleID))) {
                title.setText(resTitleID);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            TextView button = onCreateView.findViewById(R.id.btn_action);
            // The listener is attached before the visibility is decided, so a hidden button still
            // holds it, and a null listener clears any earlier one.
            button.setOnClickListener(listener);
            if (resBtnID > 0 && !TextUtils.isEmpty(BaseApplication.getContext().getResources().getString(resBtnID))) {
                button.setText(resBtnID);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        // This sits outside the null check, so the location value is forwarded on every call.
        ErrorViewUtils.setLocationValue(false, onCreateView, value);
    }

    public static void setMessageEmpty(Context context, View view) {
        setView(view, R.mipmap.img_message_empty, R.string.no_msg_tip2, 0, -1, null);
    }

    public static void setMyCollectionEmpty(Context context, View view, View.OnClickListener listener) {
        // The to_home button appears and runs the caller's listener.
        setView(view, R.mipmap.img_empty_collect, R.string.empty_no_collection, 0, R.string.to_home, listener);
    }

    public static void setCouponListEmpty(Context context, View view) {
        setView(view, R.mipmap.img_empty_coupon, R.string.empty_no_coupon, 0, -1, null);
    }

    public static void setListEmpty(Context context, View view) {
        setView(view, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, null);
    }

    public static void setListEmpty2(Context context, View view) {
        setView(view, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, null);
    }

    public static void setMaterialEmpty(Context context, View view) {
        // Unlike the other helpers, this passes 0 for the title and puts no_data in the subtitle,
        // so only the subtitle text shows.
        setView(view, R.mipmap.img_empty_list, 0, R.string.no_data, -1, null);
    }

    public static void setApproveEmpty(Context context, View view) {
        setView(view, R.mipmap.img_empty_list, R.string.no_approve, 0, -1, null);
    }

    public static void setApproveSearchEmpty(Context context, View view) {
        setView(view, R.mipmap.img_empty_search, R.string.no_approve_search, 0, -1, null);
    }

    public static void setAllocatedEmpty(Context context, View view, View.OnClickListener listener) {
        // The listener is handed over but the button id is -1, so the button stays hidden with the
        // listener attached.
        setView(view, R.mipmap.img_empty_list, R.string.empty_no_allocated, 0, -1, listener);
    }

    public static void setExchangeEmpty(Context context, View view, View.OnClickListener listener) {
        setView(view, R.mipmap.img_empty_list, R.string.empty_no_exchange, 0, -1, listener);
    }

    public static void setOrderEmpty(Context context, View view, View.OnClickListener listener) {
        setView(view, R.mipmap.img_empty_order, R.string.empty_no_order, 0, -1, listener);
    }

    public static void setOrder2Empty(Context context, View view) {
        setView(view, R.mipmap.img_empty_order, R.string.empty_no_order, 0, -1, null);
    }

    public static void setAddressListDialogEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        // Turns the empty view white before it is filled.
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        setView(onCreateView, R.mipmap.img_empty_collect, R.string.empty_no_address, 0, -1, listener);
    }

    public static void setGoodsListEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_empty_search, R.string.empty_tip, 0, -1, null);
    }

    public static void setSearchEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_search, R.string.empty_tip, 0, -1, listener);
    }

    public static void setUpgradEmpty(Context mContext, View onCreateView) {
        // This overload shows a go_home_page button but attaches a null listener to it.
        setView(onCreateView, R.mipmap.img_empty_earnings, R.string.no_data_content2, 0, R.string.go_home_page, null);
    }

    public static void setUpgradEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        // This overload shows a refresh button wired to the caller's listener.
        setView(onCreateView, R.mipmap.img_empty_earnings, R.string.no_data_content2, 0, R.string.refresh, listener);
    }

    public static void setEarningsEmpty(Context context, View view) {
        setView(view, R.mipmap.img_empty_earnings, R.string.no_earnings, 0, -1, null);
    }

    public static void setOrderDetailEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_network_error, R.string.load_fail, 0, -1, null);
    }

    public static void setFriendEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_frient, 0, -1, null);
    }

    public static void setZoneEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_empty_user, R.string.empty_register, 0, -1, null);
    }

    public static void setCommonEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data, 0, -1, null);
    }

    public static void setBxFansEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_user, R.string.empty_register, 0, -1, listener);
    }

    public static void setBusinessCollegeEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, listener);
    }

    public static void setFindTabFollowEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        // title_publish makes the action button visible and wired to the listener. The white
        // background is applied after setView.
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, R.string.title_publish, listener);
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    public static void setFindTabHotEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, R.string.title_publish, listener);
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    public static void setArticleEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        // Passes 0.25 in place of the default 0.4 as the location value.
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, listener, 0.25F);
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    public static void setMyArticleEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, R.string.title_publish, listener, 0.25F);
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        View layout = ErrorViewUtils.getLayout(onCreateView);
        // If no layout is found, the method stops after setView and the background change.
        if (layout == null) {
            return;
        }
        // Returning true consumes every touch event that reaches this layout, so its parents never
        // receive it.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public static void setPraiseArticleEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, R.string.go_praised, listener, 0.25F);
        onCreateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        View layout = ErrorViewUtils.getLayout(onCreateView);
        if (layout == null) {
            return;
        }
        // Same touch consumption as setMyArticleEmpty, here with a go_praised button.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    public static void setLiveEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_live, 0, -1, listener);
    }

    public static void setLiveListEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, listener, 0.25F);
    }

    public static void setFullCutEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_order2, R.string.empty_no_full_cut, 0, -1, listener);
    }

    public static void setLiveSearchListEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.empty_live_search_tip, 0, -1, listener);
    }

    public static void setLiveGoodsEmpty(Context mContext, View onCreateView) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.empty_live_no_goods, 0, -1, null);
    }

    public static void setLiveUserPlayBackEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.ico_live_user_playback_empty, R.string.empty_live_user_playback, 0, -1, listener);
    }

    /**
     * The only helper that takes no Context.
     */
    public static void setAddrListEmpty(View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.empty_addr_msg, 0, R.string.add_addr, listener);
    }

    public static void setSearchMaterialEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_search, R.string.empty_material_title_tip, 0, -1, listener);
    }

    public static void setMaterialEmpty(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_data_content2, 0, -1, listener);
    }
    public static void setFullCut(Context mContext, View onCreateView, View.OnClickListener listener) {
        setView(onCreateView, R.mipmap.img_empty_list, R.string.no_fullcut, 0, -1, listener);
    }

    public static void setGoodsEmpty(Context context, View view) {
        // Same title as setLiveGoodsEmpty, but with the img_empty_order2 image.
        setView(view, R.mipmap.img_empty_order2, R.string.empty_live_no_goods, 0, -1, null);
    }


    public static void setBoxEmpty(Context mContext, View onCreateView) {
        // The layout background and title colour are changed before setView. setView only sets
        // text and visibility, so the #DDB78C title colour stays.
        View layout = onCreateView.findViewById(R.id.layout);
        layout.setBackgroundResource(R.color.transparent);
        TextView viewById = onCreateView.findViewById(R.id.loadsir_tv_title);
        viewById.setTextColor(Color.parseColor("#DDB78C"));
        setView(onCreateView, R.mipmap.img_empty_box, R.string.no_data, 0, -1, null);
    }

    public static void setAreaCodeEmpty(Context context, View view) {
        // Bypasses setView: it sets the title directly, hides the logo and uses 0.05 as the
        // location. The subtitle and button stay as they already were.
        ErrorViewUtils.getTitleView(view).setText(R.string.empty_area_code);
        ErrorViewUtils.getLogoView(view).setVisibility(View.GONE);
        ErrorViewUtils.getLayout(view).setBackgroundResource(R.color.transparent);
        ErrorViewUtils.setLocationValue(false, view, 0.05f);
    }
}

/*
 * Shows a bottom-anchored dialog with a horizontal row of share buttons, an optional horizontally
 * scrolling card pager of poster images, a title and a cancel button, all driven by a
 * ShareController. Construction registers the dialog as an observer of the shared EventBus,
 * inflates and binds the views, and starts poster creation; the pager is only sized and filled
 * later, when a type-1 event supplies a view. A type-0 event, the cancel button or a tap on the
 * outer layout closes it, and dismiss unregisters the observer and tears down the poster helpers
 * and the controller. Builder.show runs the controller's init before creating and showing the
 * dialog.
 */
package com.cynolor.app.base.bsnl_share;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolor.app.base.bsnl_share.Utils.CommonUtils;
import com.cynolor.app.base.bsnl_share.Utils.EventBus;
import com.cynolor.app.base.bsnl_share.Utils.poster.CreatePosterUtils;
import com.cynolor.app.base.bsnl_share.Utils.poster.DealPosterUtils;
import com.cynolor.app.base.bsnl_share.adapter.ShareButtonAdapter;
import com.cynolor.app.base.bsnl_share.adapter.ShareImgsAdapter;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.banner.CardAdapterHelper;
import com.cynolor.app.base.bsnl_share.banner.CardScaleHelper;
import com.cynolor.app.base.bsnl_share.banner.SpeedRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Observable;
import java.util.Observer;

public class ShareDialog extends Dialog implements Observer {

    private TextView tv_cancel;
    private TextView tv_title;
    private SpeedRecyclerView rv_top;
    private RecyclerView rv_bottom;

    private ShareButtonAdapter shareButtonAdapter;
    private ShareImgsAdapter shareImgsAdapter;
    private View layout_dialog;
    private ShareController mController;
    private Context mContext;

    private CardScaleHelper mCardScaleHelper = null;

    // 屏幕宽高
    private int width;
    private int height;
    private CreatePosterUtils createPosterUtils;
    private DealPosterUtils dealPosterUtils;

    private View parent;  //获得dialog的view

    private ShareDialog(ShareController controller, @StyleRes int styleRes, int layoutId) {
        super(controller.context, styleRes);
        if (controller == null) {
            throw new NullPointerException("ShareController 不能为空");
        }
        mController = controller;
        mContext = mController.context;
        // Both poster helpers are built before initView, which hands them the image list and
        // starts poster creation.
        createPosterUtils = new CreatePosterUtils(mContext, mController);
        dealPosterUtils = new DealPosterUtils(mContext, mController.savaPath);
        initView(layoutId);
    }

    public ShareDialog(ShareController controller) {
        this(controller, R.style.ShareDialogStyle, R.layout.sharesdk_dialog_share);
    }

    private void initView(int layoutId) {

        // Registered before poster creation starts, so events raised during it reach update;
        // dismiss removes the registration.
        EventBus.getInstance().addObserver(this);
        // 获取屏幕宽高
        height = CommonUtils.getScreenHeight(getContext());
        width = CommonUtils.getScreenWidth(getContext());
        if (mController.mShowLeftCardWidth == 0) {
            // height / width is integer division: 2340 / 1080 gives 2, and 2 / 11.7 is about 0.17,
            // cast to 0, so setImgList computes the width later.
            mController.mShowLeftCardWidth = (int) (height / width / 11.7f);
        }

        // Inflated without a root; the window is made full width, content height, at the bottom.
        parent = LayoutInflater.from(mContext).inflate(layoutId, null, false);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        layout_dialog = parent.findViewById(R.id.layout_dialog);
        layout_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps on the outer layout close only when mCanceledOnTouchOutside is set, but the
                // click is reported to analytics either way.
                if (mController.mCanceledOnTouchOutside)
                    dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rv_bottom = (RecyclerView) parent.findViewById(R.id.rv_bottom);
        rv_top = (SpeedRecyclerView) parent.findViewById(R.id.rv_top);
        tv_cancel = (TextView) parent.findViewById(R.id.tv_cancel);
        tv_title = (TextView) parent.findViewById(R.id.tv_title);

        // 初始化分享按钮
        if (mController.map != null) {
            // The adapter gets a copy of the buttons, which init has already set up.
            rv_bottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shareButtonAdapter = new ShareButtonAdapter(getContext());
            rv_bottom.setAdapter(shareButtonAdapter);
            shareButtonAdapter.setData(mController.getList());
        }

        if (mController.isHide) {
            // INVISIBLE keeps the pager's space, so the bottom section does not move up.
            rv_top.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mController.titleText)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mController.titleText);
            tv_title.setGravity(mController.titleGravity);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // Colour fields hold resource ids; 0 means unset and falls back to the share_cancel
        // colour, as for the cancel text below.
        if (mController.titleColor != 0) {
            tv_title.setTextColor(mContext.getResources().getColor(mController.titleColor));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.share_cancel));
        }

        if (!TextUtils.isEmpty(mController.cancelText)) {
            tv_cancel.setText(mController.cancelText);
        } else {
            tv_cancel.setText(R.string.cancel);
        }

        if (mController.cancelColor != 0) {
            tv_cancel.setTextColor(mContext.getResources().getColor(mController.cancelColor));
        } else {
            tv_cancel.setTextColor(mContext.getResources().getColor(R.color.share_cancel));
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A disabled cancel skips only the layout type's callback; the listener is still
                // told and the dialog still closes.
                boolean disableClick = mController.isDisableClick(ShareType.TYPE_CANCEL);
                if (mController.baseDefaultLayoutType != null && !disableClick) {
                    mController.baseDefaultLayoutType.onClick(ShareType.TYPE_CANCEL, tv_cancel.getText().toString());
                }
                if (mController.shareButtonListener != null) {
                    mController.shareButtonListener.onClick(ShareType.TYPE_CANCEL, tv_cancel.getText().toString());
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The poster helpers share the controller's image list instance rather than a copy.
        createPosterUtils.setBaseDefaultLayoutType(mController.baseDefaultLayoutType);
        createPosterUtils.setList(mController.listImags);
        dealPosterUtils.setList(mController.listImags);

        createPosterUtils.setViewPosterParent((ViewGroup) parent);
        createPosterUtils.start();

        setContentView(parent);
    }

    /**
     * Sizes the bottom section and the pager margins from the screen size, then fills the pager
     * once rv_top has a real size.
     */
    private void setLayoutParams(final View layout) {
        // 底层
        View layoutBottom = parent.findViewById(R.id.layout_bottom);//获取控件
        ViewGroup.LayoutParams params = layoutBottom.getLayoutParams();
        // On a 2340-pixel-high screen the bottom section becomes 668 px.
        params.height = (int) (height / 3.5f);
        parent.findViewById(R.id.layout_bottom).setLayoutParams(params);

        // 顶层
        float ratio = (float) height / width;
        RelativeLayout.LayoutParams params_rv_top = (RelativeLayout.LayoutParams) rv_top.getLayoutParams();
        // Margins grow with screen taller than 1.9:1: 2340 / 1080 is about 2.17, so 26.7 dp is
        // added; a 16:9 screen gives a negative sum, replaced by 5 dp top and 15 dp bottom.
        int top = params_rv_top.topMargin + CommonUtils.dp2px((ratio - 1.9f) * 100);
        int bottom = params_rv_top.bottomMargin + CommonUtils.dp2px((ratio - 1.9f) * 100);
        params_rv_top.setMargins(params_rv_top.leftMargin, top < 0 ? CommonUtils.dp2px(5) : top, params_rv_top.rightMargin, bottom < 0 ? CommonUtils.dp2px(15) : bottom);
        rv_top.setLayoutParams(params_rv_top);

        // Waits for rv_top's next layout so its width and height are known, removing itself so it
        // runs once; older APIs only have the deprecated removal name.
        rv_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rv_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rv_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Measures the poster view at most as wide as rv_top with unbounded height, giving
                // its natural size for scaling.
                final int widthSpec = View.MeasureSpec.makeMeasureSpec(rv_top.getWidth(), View.MeasureSpec.AT_MOST);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                layout.measure(widthSpec, heightSpec);
                setImgList(layout);
            }
        });
    }

    private void setImgList(View layout) {
        int width = rv_top.getWidth();
        int height = rv_top.getHeight();
        // s scales the poster to the pager's height. For a 1000x600 pager and a 500x750 poster, s
        // is 0.8, the scaled width 400, the side gap (1000 - 400) / 2 = 300, minus twice a 15-px
        // padding gives 270.
        float s = (float) height / (float) layout.getMeasuredHeight();
        if (mController.mShowLeftCardWidth == 0) {
            float measuredWidth = layout.getMeasuredWidth() * s;
            mController.mShowLeftCardWidth = (int) Math.abs(width - measuredWidth) / 2;
            mController.mShowLeftCardWidth -= mController.pagePadding * 2;
        }

        // The pager is built only when there is an image list and the layout type has a layout id.
        if (mController.listImags != null && !mController.isLayoutIdNull()) {
            CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
            mCardScaleHelper = new CardScaleHelper();
            // dealPosterUtils gets the scale helper so it can work with the pager's current card.
            dealPosterUtils.setCardScaleHelper(mCardScaleHelper);
            mCardScaleHelper.setScale(mController.mScale);
            mCardScaleHelper.setCurrentItemPos(mController.mCurrentItem);

            mCardAdapterHelper.setPagePadding(mController.pagePadding);
            mCardAdapterHelper.setShowLeftCardWidth(mController.mShowLeftCardWidth);
            mCardScaleHelper.setPagePadding(mController.pagePadding);
            mCardScaleHelper.setShowLeftCardWidth(mController.mShowLeftCardWidth);

            rv_top.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            shareImgsAdapter = new ShareImgsAdapter(mContext, mCardAdapterHelper, rv_top);
            rv_top.setAdapter(shareImgsAdapter);
            shareImgsAdapter.setData(mController.listImags);
            mCardScaleHelper.setViewPage(mController.isViewPage);
            mCardScaleHelper.attachToRecyclerView(rv_top);

            // Fling speed comes from the controller, 0.4 by default.
            rv_top.setflingScale(mController.speed);
        }
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void dismiss() {
        // The observer is removed before the controller is nulled, so update is not called on this
        // dialog afterwards.
        super.dismiss();
        EventBus.getInstance().deleteObserver(this);

        if (createPosterUtils != null) {
            createPosterUtils.destroy();
        }

        if (dealPosterUtils != null) {
            dealPosterUtils.destroy();
        }

        if (mController != null) {
            mController.destroy();
            mController = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {

        // Events are ignored while the dialog is hidden.
        if (!this.isShowing()) return;

        if (!(arg instanceof EventBus.Params)) return;

        EventBus.Params params = (EventBus.Params) arg;
        switch (params.getType()) {
            case 0:
                // The layout type can suppress one auto-dismiss; the flag is cleared, so the next
                // type-0 event closes the dialog.
                if (mController.baseDefaultLayoutType != null && mController.baseDefaultLayoutType.isTemporaryCancelAutoDismiss()) {
                    mController.baseDefaultLayoutType.setTemporaryCancelAutoDismiss(false);
                    return;
                }
                dismiss();
                break;
            case 1:
                // arg1 must be a View; it is used to size the pager.
                View layout = (View) params.getArg1();
                setLayoutParams(layout);
                break;
        }

    }

    public static class Builder extends ShareBuilder {
        public Builder(Context context) {
            // Stores the context on the controller that the share builder keeps.
            super(false);
            this.mController.context = context;
        }

        @Override
        public void show() {
            // init must run first so buttons and image entries carry listeners, layout type and
            // disabled flags before create() is called and its result is shown.
            mController.init();
            create().show();
        }
    }
}

/*
 * A FrameLayout that shows a share dialog with a row of share buttons and a carousel of poster
 * cards. A caller gets a Builder from Builder(context), configures it, and calls show(). show()
 * initialises the controller, copies it and the screen size in init(), then inflates and wires the
 * layout in initView(). The view listens on the shared EventBus. An IMG_LAYOUT event carries a
 * poster layout, and its measured size sets the bottom panel height, the carousel margins and the
 * card widths. A DISMISS event closes the dialog unless a one-shot flag suppresses it.
 */
package com.cynolor.app.base.bsnl_share;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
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

public class ShareView extends FrameLayout implements Observer {
    private View parent;
    private View layout_dialog;
    private SpeedRecyclerView rv_top;
    private RecyclerView rv_bottom;
    private TextView tv_cancel;
    private TextView tv_title;
    private ShareButtonAdapter shareButtonAdapter;
    private ShareImgsAdapter shareImgsAdapter;
    /**
     * Set by Builder(Context). init() reads builder.mController, so Builder(Context) must be
     * called before show().
     */
    private Builder builder;

    //CardScaleHelper
    private CardScaleHelper mCardScaleHelper = null;
    /**
     * Copied from the builder in init() and cleared to null in destroy(). Every handler below
     * reads it without a null check.
     */
    private ShareController mController;
    private Context mContext;

    /**
     * Screen height in pixels, read in init(). setLayoutParams sizes the bottom panel from it.
     */
    private int height;
    private int width;
    private DealPosterUtils dealPosterUtils;
    private CreatePosterUtils createPosterUtils;

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Replaces any earlier builder, so only the most recent Builder is used by show().
     */
    public Builder Builder(Context context) {
        builder = new Builder(context);
        return builder;
    }

    private void init() {
        mController = builder.mController;
        // Both poster helpers are built from the controller, so mController must be copied first.
        createPosterUtils = new CreatePosterUtils(mContext, mController);
        dealPosterUtils = new DealPosterUtils(mContext, mController.savaPath);
        //获取屏幕高度
        height = CommonUtils.getScreenHeight(getContext());
        width = CommonUtils.getScreenWidth(getContext());
    }

    private void initView(int layoutId) {
        // Registering before createPosterUtils.start() means events posted on the shared bus from
        // that point on reach update().
        EventBus.getInstance().addObserver(this);
        parent = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        layout_dialog = parent.findViewById(R.id.layout_dialog);
        layout_dialog.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps on the dialog backdrop close it only when the controller allows
                // cancel-on-outside-touch.
                if (mController.mCanceledOnTouchOutside) dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rv_bottom = parent.findViewById(R.id.rv_bottom);
        rv_top = parent.findViewById(R.id.rv_top);
        tv_cancel = parent.findViewById(R.id.tv_cancel);
        tv_title = parent.findViewById(R.id.tv_title);
        // The button row is built only when the controller has a map, from the list the controller
        // returns.
        if (mController.map != null) {
            rv_bottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shareButtonAdapter = new ShareButtonAdapter(getContext());
            rv_bottom.setAdapter(shareButtonAdapter);
            shareButtonAdapter.setData(mController.getList());
        }
        if (!TextUtils.isEmpty(mController.titleText)) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(mController.titleText);
            tv_title.setGravity(mController.titleGravity);
        } else {
            tv_title.setVisibility(GONE);
        }
        // A zero colour means no colour resource was set, so the default share_cancel colour is
        // used.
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
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean isDisableClick = mController.isDisableClick(ShareType.TYPE_CANCEL);
                // The layout-type callback is skipped when TYPE_CANCEL is disabled. The
                // share-button listener is still notified, and the dialog is dismissed in every
                // case.
                if (mController.baseDefaultLayoutType != null && !isDisableClick) {
                    mController.baseDefaultLayoutType.onClick(ShareType.TYPE_CANCEL,
                            tv_cancel.getText().toString());
                }

                if (mController.shareButtonListener != null) {
                    mController.shareButtonListener.onClick(ShareType.TYPE_CANCEL,
                        tv_cancel.getText().toString());
                }
                ShareView.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_cancel.setVisibility(GONE);
        // Both poster helpers get the same image list, so poster creation and later processing
        // work on matching items.
        createPosterUtils.setBaseDefaultLayoutType(mController.baseDefaultLayoutType);
        createPosterUtils.setList(mController.listImags);
        dealPosterUtils.setList(mController.listImags);
        createPosterUtils.setViewPosterParent((ViewGroup) parent);
        createPosterUtils.start();
        setContentView(parent);
    }

    //底部高度为屏幕高度的 1/4.5
    private static final float BOLT_HIGHT_PERCENT = 4.5F;

    private void setContentView(View parent) {
        /**
         * 设置弹框内容
         */
        addView(parent);
    }

    //设置底部高度
    private void setLayoutParams(final View layout) {
        // The parent's aspect ratio (height over width) scales the carousel's bottom margin below.
        float ratio = (float) parent.getHeight() / parent.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = parent.findViewById(R.id.layout_bottom).getLayoutParams();
        // Example: a screen height of 1920 px gives 1920 / 4.5 = 426.67, truncated to 426 px.
        layoutParams.height = (int) (height / BOLT_HIGHT_PERCENT);
        parent.findViewById(R.id.layout_bottom).setLayoutParams(layoutParams);
        //设置上面图片的高度
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rv_top.getLayoutParams();
        // Example: a ratio of 1920/1080 ≈ 1.78 with a bottom margin of 100 gives 100 × 1.38 = 138.
        // If the ratio is below 0.4, the result is negative and a 15 dp margin is used instead.
        int bom = (int) (layoutParams1.bottomMargin * (ratio - 0.4f));
        layoutParams1.setMargins(layoutParams1.leftMargin, 0, layoutParams1.rightMargin, bom < 0 ? CommonUtils.dp2px(15.0F
        ) : bom);
        rv_top.setLayoutParams(layoutParams1);

        // The new margins only take effect after the next layout pass. Waiting for it lets rv_top
        // report its real width and height. The listener removes itself first, so it runs only
        // once.
        rv_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    rv_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rv_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The poster is measured with at most rv_top's width and an unconstrained height.
                // This gives its natural height for the scale computed in setImgList.
                layout.measure(View.MeasureSpec.makeMeasureSpec(rv_top.getWidth(),
                        View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                setImgList(layout);
            }
        });

    }

    private void setImgList(View layout) {
        if (mController.isHide) rv_top.setVisibility(INVISIBLE);
        int tempLAyoutWidth = rv_top.getWidth();
        // Scale factor that fits the poster's natural height into the carousel's height.
        float itemScale = (float) rv_top.getHeight() / layout.getMeasuredHeight();
        // A side-card width is computed only when none is stored yet; the result stays in the
        // controller. Example: rv_top is 1080×1200 and the poster 900×1800, so the scale is 0.667
        // and the scaled width is 600. Half the leftover 480 is 240, and with pagePadding 10 the
        // width is 240 − 20 = 220.
        if (mController.mShowLeftCardWidth == 0) {
            float tempimgSizeW = (layout.getMeasuredWidth() * itemScale);
            tempLAyoutWidth = (int) Math.abs(tempLAyoutWidth - tempimgSizeW);
            mController.mShowLeftCardWidth = tempLAyoutWidth / 2;
            mController.mShowLeftCardWidth -= 2 * mController.pagePadding;
        }
        // The carousel is built only when there are images and a poster layout id. The same
        // CardScaleHelper is given to dealPosterUtils so both use one scaling state.
        if (mController.listImags != null
            && !mController.isLayoutIdNull()) {
            CardAdapterHelper mAdapterHelper = new CardAdapterHelper();
            mCardScaleHelper = new CardScaleHelper();
            dealPosterUtils.setCardScaleHelper(mCardScaleHelper);
            mCardScaleHelper.setScale(mController.mScale);
            mCardScaleHelper.setCurrentItemPos(mController.mCurrentItem);
            mAdapterHelper.setPagePadding(mController.pagePadding);
            mAdapterHelper.setShowLeftCardWidth(mController.mShowLeftCardWidth);
            mCardScaleHelper.setPagePadding(mController.pagePadding);
            mCardScaleHelper.setShowLeftCardWidth(mController.mShowLeftCardWidth);
            rv_top.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            shareImgsAdapter = new ShareImgsAdapter(mContext, mAdapterHelper, rv_top);
            rv_top.setAdapter(shareImgsAdapter);
            shareImgsAdapter.setData(mController.listImags);
            mCardScaleHelper.setViewPage(mController.isViewPage);
            mCardScaleHelper.attachToRecyclerView(rv_top);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The bus may deliver other arguments; only Params events are handled.
        if (!(arg instanceof EventBus.Params)) return;
        EventBus.Params params = (EventBus.Params) arg;
        switch (params.getType()) {
            case EventBus.EventType.DISMISS:
                // A set temporary-cancel flag swallows exactly one DISMISS and is cleared, so the
                // next DISMISS closes the dialog.
                if (mController.baseDefaultLayoutType != null
                        && mController.baseDefaultLayoutType.isTemporaryCancelAutoDismiss()) {
                    mController.baseDefaultLayoutType.setTemporaryCancelAutoDismiss(false);
                    return;
                }
                dismiss();
                break;
            case EventBus.EventType.IMG_LAYOUT:
                setLayoutParams((View) params.getArg1());
                break;
        }
    }

    public void destroy() {
        // The observer is removed before the adapters, poster helpers and controller are released,
        // so no bus event can reach a half-released view.
        dismiss();
        EventBus.getInstance().deleteObserver(this);
        if (shareButtonAdapter != null) shareButtonAdapter.setData(null);
        if (shareImgsAdapter != null) shareImgsAdapter.setData(null);
        if (createPosterUtils != null) createPosterUtils.destroy();
        if (dealPosterUtils != null) dealPosterUtils.destroy();
        if (mController != null) {
            mController.destroy();
            mController = null;
        }
    }

    public class Builder extends ShareBuilder {

        public Builder(Context context) {
            // This sets the context on the builder's controller before any other configuration.
            mController.context = context;
        }

        @Override
        public void show() {
            // The controller's own init runs before ShareView.init() copies the controller and
            // builds the poster helpers from it.
            mController.init();
            ShareView.this.init();

            initView(R.layout.sharesdk_dialog_share);
        }
    }

    private void dismiss() {
    }
}

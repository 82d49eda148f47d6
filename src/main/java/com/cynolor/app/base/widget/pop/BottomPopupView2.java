/*
 * Hosts a subclass-supplied layout inside a bottom drag container and attaches the popup to a
 * decor view. With drag enabled, the container's own open and close drive the show and dismiss
 * flow, and the base animator is bypassed. With drag disabled, the inherited animation path is
 * used. show() picks the decor view and registers a soft-input listener that shifts the popup
 * above the keyboard. The optional listener is told of each show and dismiss after the base
 * handling runs.
 */
package com.cynolor.app.base.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDragLayout;

import java.lang.reflect.Field;

/**
 * Description: Bottom Popup, support drag and drop interaction
 */
public abstract class BottomPopupView2 extends PartShadowPopupView {
    /**
     * Drag container found in initPopupContent; it is null until then, so the animation and
     * dismiss overrides need that step to have run.
     */
    protected SmartDragLayout bottomPopupContainer;
    /**
     * Decor view supplied by setDecorView; when null, show() falls back to the Activity window's
     * decor view.
     */
    private ViewGroup decorView;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BottomPopupView2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final int getImplLayoutId() {
        return R.layout._xpopup_bottom_popup_view;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        bottomPopupContainer = (SmartDragLayout) findViewById(R.id.bottomPopupContainer);
        // Passing the container as parent with attachToRoot false keeps the content's own layout
        // params; the explicit addView then attaches it.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), bottomPopupContainer, false);
        bottomPopupContainer.addView(contentView);
        bottomPopupContainer.enableDrag(popupInfo.enableDrag);
        bottomPopupContainer.dismissOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        bottomPopupContainer.hasShadowBg(popupInfo.hasShadowBg);
        getPopupImplView().setTranslationX(popupInfo.offsetX);
        getPopupImplView().setTranslationY(popupInfo.offsetY);
        // With drag enabled, the container reports its finished close and open here, so these
        // callbacks end the dismiss and show flows instead of an animator.
        bottomPopupContainer.setOnCloseListener(new SmartDragLayout.OnCloseListener() {
            @Override
            public void onClose() {
                BottomPopupView2.this.doAfterDismiss();
            }

            @Override
            public void onOpen() {
                // Calls the base doAfterShow directly, because this class's override skips it
                // whenever drag is enabled.
                BottomPopupView2.super.doAfterShow();
            }
        });
        bottomPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickOutDismiss is a hook that subclasses can override to keep a click on the
                // drag container from closing the popup.
                if (isClickOutDismiss())
                    dismiss();
            }
        });
    }

    @Override
    protected void doAfterShow() {
        // with drag enabled, the drag layout's onOpen callback reports the show instead
        if (!popupInfo.enableDrag) {
            super.doAfterShow();
        }
    }

    @Override
    public void doShowAnimation() {
        if (popupInfo.enableDrag) bottomPopupContainer.open();
        else super.doShowAnimation();
    }

    @Override
    public void doDismissAnimation() {
        if (popupInfo.enableDrag) bottomPopupContainer.close();
        else super.doDismissAnimation();
    }

    /**
     * Zero duration and a null animator with drag enabled leave all movement to the drag
     * container's open and close.
     */
    @Override
    public int getAnimationDuration() {
        return popupInfo.enableDrag ? 0 : super.getAnimationDuration();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return popupInfo.enableDrag ? null : super.getPopupAnimator();
    }

    @Override
    public void dismiss() {
        // The Dismissing check ignores repeated dismiss calls while a close is running; the close
        // ends in onClose, which runs doAfterDismiss.
        if (popupInfo.enableDrag) {
            if (popupStatus == PopupStatus.Dismissing) return;
            popupStatus = PopupStatus.Dismissing;
            if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this);
            clearFocus();
            bottomPopupContainer.close();
        } else {
            super.dismiss();
        }
    }

    protected boolean isClickOutDismiss() {
        return true;
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means no limit, so the window width is used; for example 0 on a 1080 px
        // wide window gives 1080.
        return popupInfo.maxWidth == 0 ? XPopupUtils.getWindowWidth(getContext()) : popupInfo.maxWidth;
    }

    @Override
    protected View getTargetSizeView() {
        return getPopupImplView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false for every touch, so this view never consumes touches that reach it.
        return false;
    }

    protected abstract int getLayoutId();

    @Override
    public BasePopupView show() {
        // add PopupView to its decorView
        if (getParent() != null) return this;
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity context = (Activity) getContext();
        // A decor view set through setDecorView takes priority over the window's decor view.
        popupInfo.decorView = getDecorView() != null ? getDecorView() : (ViewGroup) context.getWindow().getDecorView();
        KeyboardUtils.registerSoftInputChangedListener(context, BottomPopupView2.this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the keyboard is hidden, so the popup is moved back down; any
                // other height moves it up by that amount.
                if (height == 0) {
                    XPopupUtils.moveDown(BottomPopupView2.this);
                    setHasMoveUp(false);
                } else {
                    XPopupUtils.moveUpToKeyboard(height, BottomPopupView2.this);
                    setHasMoveUp(true);
                }
            }
        });
        // Attaching is posted to the decor view's queue; the popup is detached from any parent it
        // gained meanwhile before being added full-size (-1 is MATCH_PARENT) and initialised.
        popupInfo.decorView.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null)
                    ((ViewGroup) getParent()).removeView(BottomPopupView2.this);
                popupInfo.decorView.addView(BottomPopupView2.this, new FrameLayout.LayoutParams(-1, -1));
                init();
            }
        });
        return this;
    }


    /**
     * Writes BasePopupView's private hasMoveUp field by reflection; if the field cannot be found
     * or set, the stack trace is printed and the flag stays unchanged.
     */
    private void setHasMoveUp(boolean hasMoveUp) {
        try {
            Field declaredField = BasePopupView.class.getDeclaredField("hasMoveUp");
            declaredField.setAccessible(true);
            declaredField.set(this, hasMoveUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewGroup getDecorView() {
        return decorView;
    }

    public void setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
    }

    /**
     * Runs the base show handling first, then notifies the listener if one is set.
     */
    @Override
    @CallSuper
    protected void onShow() {
        super.onShow();
        if (null != listener) listener.onShow();
    }

    @Override
    @CallSuper
    protected void onDismiss() {
        super.onDismiss();
        if (null != listener) listener.onDismiss();
    }

    /**
     * Callback for outside code; onShow and onDismiss are called from this class's onShow and
     * onDismiss overrides.
     */
    public interface Listener {
        void onShow();

        void onDismiss();
    }
}

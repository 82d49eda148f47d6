package com.cynolor.app.base.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a Guide: the view to highlight, how the mask looks and the components
 * (tips) placed around the target.
 */
public class GuideBuilder {

    View targetView;
    int alpha = 255;
    int corner;
    int graphStyle = Component.ROUNDRECT;
    boolean overlayTarget;
    boolean outsideTouchable;
    int fullingColorId;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * @param alpha opacity of the mask, 0 to 255
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * @param corner corner radius of the highlighted rectangle, in pixels
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = Math.max(0, corner);
        return this;
    }

    /**
     * @param style Component.ROUNDRECT or Component.CIRCLE
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    /**
     * true covers the target with the mask too instead of cutting it out.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * true lets touches through to the views under the mask.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * @param colorId color resource of the mask, black when not set
     */
    public GuideBuilder setFullingColorId(int colorId) {
        this.fullingColorId = colorId;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}

package com.cynolor.app.base.widget.animation;

/**
 * The view animations YoYo can play.
 */
public enum Techniques {

    BounceOut(BounceOut.class);

    private final Class<? extends BaseViewAnimator> animatorClass;

    Techniques(Class<? extends BaseViewAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }

    /**
     * A new animator of this kind.
     */
    public BaseViewAnimator getAnimator() {
        try {
            return animatorClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can not create " + animatorClass.getName(), e);
        }
    }
}

/*
 * Plays the add-to-cart effect. A 100×100 image loaded from a URL is added to the parent layout
 * and flown along a quadratic curve from the centre of the start view to the top edge of the end
 * view, shrinking, fading and spinning as it goes. The image is removed when the flight ends. At
 * the same time the end view gets a vertical shake, delayed so that it starts 50 ms before the 700
 * ms flight finishes. All coordinates are taken relative to the parent layout, and translation is
 * used as the image's position, which holds while the image sits at the parent's top-left corner.
 */
package com.cynolor.app.box.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynolor.app.sdks.glide.BsnlGlideUtil;

public class BoxCarAnimUtils {

    /**
     * Called after the flying image has been removed, and only if the activity is still running.
     */
    public interface OnAnimatorListener {
        void onAnimationEnd(Animator animation);
    }

    /**
     * 加入购物车动画
     */
    public static void addCart(final Activity activity, final ViewGroup parentLayout, final View mEndView, View mStartView, String url, final OnAnimatorListener listener) {
        // Reused output buffer for getPosTan, so each frame writes into the same array instead of
        // creating a new one.
        final float[] mCurrentPosition = new float[2];
        final ImageView mImageView = new ImageView(activity);
        BsnlGlideUtil.load2(mImageView.getContext(), mImageView, url);
        parentLayout.addView(mImageView, new RelativeLayout.LayoutParams(100, 100));
        // 获取父布局的绝对坐标
        int[] parent = new int[2];
        parentLayout.getLocationInWindow(parent);
        // 获取起始View的绝对坐标
        int[] start = new int[2];
        mStartView.getLocationInWindow(start);
        int[] end = new int[2];
        mEndView.getLocationInWindow(end);

        // 计算起点和终点相对父布局的坐标
        float startX = start[0] - parent[0] + mStartView.getWidth() / 2;
        float startY = start[1] - parent[1] + mStartView.getHeight() / 2;
        // The target is the end view's top edge, shifted right by its left padding rather than
        // centred.
        final float toX = end[0] - parent[0] + mEndView.getPaddingLeft();
        final float toY = end[1] - parent[1];
        Path mPath = new Path();
        // 从起始View的中心沿二阶贝塞尔曲线移动到终点
        mPath.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint and at the start height, so the image
        // leaves level and curves toward the target. For example, start (340, 640) and end (900,
        // 100) give control (620, 640).
        mPath.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        final float totalValues = mPathMeasure.getLength();
        // The animated value is a distance along the path, from 0 to its full length, so each
        // frame looks up its position by arc length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, totalValues);
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(Build.VERSION.SDK_INT >= 21 ? new FastOutLinearInInterpolator() : new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Once the activity is finishing, frames stop touching the view and the animator
                // is cancelled.
                if (activity == null || activity.isFinishing()) {
                    valueAnimator.cancel();
                } else {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // mProgress runs from 1 down to 0. Halfway along the path it is 0.5, which
                    // gives scale 0.75, alpha 0.75 and 360° of rotation. At the end the image is
                    // at half size and half opacity after two full turns.
                    float mProgress = 1.0f - value / totalValues;
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    mImageView.setTranslationX(mCurrentPosition[0]);
                    mImageView.setTranslationY(mCurrentPosition[1]);
                    mImageView.setScaleX(0.5f + 0.5f * mProgress);
                    mImageView.setScaleY(0.5f + 0.5f * mProgress);
                    mImageView.setAlpha(0.5f + 0.5f * mProgress);
                    mImageView.setRotation((1 - mProgress) * 720);
                }
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removal and the callback are skipped when the activity is finishing.
                if (activity != null && !activity.isFinishing()) {
                    parentLayout.removeView(mImageView);
                    if (null != listener) {
                        listener.onAnimationEnd(animator);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The shake is started right away, but it carries its own start delay, so it plays near
        // the end of the flight.
        addShoppingCarAmin(activity, mEndView);
    }

    /**
     * 启动晃动动画
     *
     * @param context       上下文
     * @param target        作用对象
     */
    public static void addShoppingCarAmin(Context context, View target) {
        // Moves the target down 60 px and back, and the OvershootInterpolator lets it swing past
        // its marks for a bounce. It starts after 650 ms and lasts 400 ms.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(target, "translationY", 0.0f, 60.0f, 0.0f);//属性动画
        mAnimator.setInterpolator(new OvershootInterpolator());
        mAnimator.setDuration(400L);
        mAnimator.setStartDelay(650);
        mAnimator.start();
    }
}

/*
 * startActivity parks the listener in a static field and sends only the start position in the
 * Intent; onCreate takes that listener and fills a code-built ViewPager with one fragment per
 * listener class. Every touch passes through dispatchTouchEvent before any child, so a mostly
 * vertical move on the current page's drag view is taken over there and turned into moving,
 * shrinking and background fading. Closing by back or a long drag asks the listener first, and
 * onDestroy drops the static listener once the screen really finishes.
 */
package com.cynolor.app.base.bsnl_share.dragview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Full-screen pages of DragFragments, one per entry of the listener's data, opened at a position.
 * Dragging a page's drag view up or down far enough closes the screen; a shorter drag springs
 * back. Needs a manifest entry.
 */
public class DragViewActivity extends FragmentActivity {

    private static final String EXTRA_POSITION = "drag_position";

    /**
     * The listener of the screen being opened; the data cannot travel in the Intent.
     */
    private static OnDataListener sListener;

    public interface OnDataListener {
        ArrayList<Object> getListData();

        ArrayList<Class> getListFragmentClass();

        void onPageSelected(int postion);

        View getCurView(int postion);

        void init();

        /**
         * True lets the screen close.
         */
        boolean onBackPressed();
    }

    /**
     * Opening the screen any other way leaves sListener null, so onCreate finishes at once.
     */
    public static void startActivity(Activity activity, int position, OnDataListener listener) {
        sListener = listener;
        Intent intent = new Intent(activity, DragViewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private OnDataListener listener;
    private FrameLayout root;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept per screen, since a later startActivity replaces sListener; after the process is
        // recreated the static field is empty and the screen closes.
        listener = sListener;
        if (listener == null) {
            finish();
            return;
        }
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its fragments to the container by id, so the pager needs
        // a unique one.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // init runs before the adapter, whose constructor reads the data and class lists.
        listener.init();
        adapter = new PagerAdapter();
        viewPager.setAdapter(adapter);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
        // Added after setCurrentItem, so the listener hears only pages the user moves to, not the
        // opening one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    private DragFragment currentFragment() {
        if (adapter == null) {
            return null;
        }
        // null while the current page has not been made yet.
        Object item = adapter.instantiated.size() > viewPager.getCurrentItem() ? adapter.instantiated.get(viewPager.getCurrentItem()) : null;
        return item instanceof DragFragment ? (DragFragment) item : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DragFragment fragment = currentFragment();
        View dragView = fragment == null ? null : fragment.getDragView();
        // Gestures pass untouched with no drag view, with two or more fingers, or while a
        // PinchImageView is zoomed, so pinching and panning work.
        if (dragView == null || ev.getPointerCount() > 1 || (dragView instanceof PinchImageView && ((PinchImageView) dragView).isZoomed())) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the dragged view moves under the
                // finger.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // A drag starts only once the vertical move passes the touch slop and beats the
                // horizontal one; sideways moves stay with the ViewPager for paging.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    // Children get a cancel so they stop tracking the gesture they saw begin.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    dragTo(fragment, dragView, dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = ev.getRawY() - downY;
                    // On a 2000 px root, a 600 px drag closes and a 400 px drag springs back.
                    if (Math.abs(moved) > root.getHeight() / 4f) {
                        onBackPressed();
                    } else {
                        // Translation and scale animate back while the background returns to full
                        // black at once.
                        dragView.animate().translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
                        root.getBackground().setAlpha(255);
                        fragment.onDragStatus(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dragTo(DragFragment fragment, View dragView, float dy) {
        float height = root.getHeight() > 0 ? root.getHeight() : 1;
        float fraction = Math.min(1f, Math.abs(dy) / height);
        dragView.setTranslationY(dy);
        // Height 2000 and dy -500 give fraction 0.25, scale 0.875, background alpha 191 and status
        // 25; a zero height counts as 1, capping the fraction at 1.
        float scale = 1f - fraction * 0.5f;
        dragView.setScaleX(scale);
        dragView.setScaleY(scale);
        root.getBackground().setAlpha((int) (255 * (1f - fraction)));
        fragment.onDragStatus((int) (fraction * 100));
    }

    @Override
    public void onBackPressed() {
        // A null listener means onCreate found none; otherwise the listener can keep the screen
        // open by returning false.
        if (listener == null || listener.onBackPressed()) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a screen whose listener is still the static one clears it, so a newer screen opened
        // meanwhile keeps its own.
        super.onDestroy();
        // A screen made again after a rotation still needs the listener.
        if (sListener == listener && isFinishing()) {
            sListener = null;
        }
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {
        final ArrayList<Object> data;
        final ArrayList<Class> classes;
        final ArrayList<Fragment> instantiated = new ArrayList<>();

        PagerAdapter() {
            super(getSupportFragmentManager());
            // Null lists become empty ones, giving zero pages.
            data = listener.getListData() == null ? new ArrayList<Object>() : listener.getListData();
            classes = listener.getListFragmentClass() == null ? new ArrayList<Class>() : listener.getListFragmentClass();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            try {
                // Each class needs a public no-argument constructor; a failure is rethrown naming
                // the class.
                fragment = (Fragment) classes.get(position).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create page " + classes.get(position), e);
            }
            if (fragment instanceof DragFragment) {
                ((DragFragment) fragment).setData(position < data.size() ? data.get(position) : null);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the manager already holds; the list is padded with nulls
            // up to this position before recording it.
            Object item = super.instantiateItem(container, position);
            while (instantiated.size() <= position) {
                instantiated.add(null);
            }
            instantiated.set(position, (Fragment) item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position < instantiated.size()) {
                // Cleared so currentFragment never returns a page that has been taken down.
                instantiated.set(position, null);
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count follows the class list; a page past the data list gets null data.
            return classes.size();
        }
    }
}

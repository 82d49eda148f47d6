/*
 * Builds the prize grid in code and runs two loops on one main-thread handler: one steps the focus
 * round the ring, the other toggles the activated state. startGame, tryToStop and gameRunnable
 * share currentIndex, stayIndex and the two flags. tryToStop must come after startGame, because
 * startGame clears any stop request. Detaching removes all pending callbacks.
 */
package com.cynolor.app.lottery.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynolor.app.lottery.entity.PrizeInfo;

import java.util.List;

/**
 * The 3x3 prize panel: eight PanelItemViews around the middle, numbered clockwise from the top
 * left. startGame moves the focus round the ring until tryToStop names the slot to stop on; the
 * marquee blinks the panel (activated state) while it runs.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    /**
     * The (row, column) of each ring index. For example, index 3 is row 1, column 2 (the middle
     * right cell) and index 7 is row 1, column 0 (the middle left), so stepping +1 walks round the
     * edge.
     */
    private static final int[][] SLOTS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Delay in milliseconds between focus steps before a stop request (fast) and after it (slow).
     */
    private static final long SPEED_FAST = 60;
    private static final long SPEED_SLOW = 200;
    /**
     * The activated state flips every 250 ms, so one full on and off blink takes 500 ms.
     */
    private static final long MARQUEE_TIME = 250;

    private final PanelItemView[] itemViews = new PanelItemView[SLOTS.length];
    private final ImageView[] prizeImages = new ImageView[SLOTS.length];
    private final TextView[] prizeNames = new TextView[SLOTS.length];
    /**
     * Bound to the main looper, so both runnables touch views on the UI thread whichever thread
     * starts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int currentIndex = 0;
    /**
     * -1 means no stop target has been chosen yet.
     */
    private int stayIndex = -1;
    private boolean isGameRunning;
    private boolean isTryToStop;
    private boolean isMarqueeRunning;

    private final Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            // The focus moves first and the stop check comes after, so the loop halts on the step
            // that lands on stayIndex. Example: at 6 with stayIndex 1, it steps to 7 and 0 at the
            // slow pace, then halts on 1. If stayIndex equals the current slot when the stop is
            // requested, the focus makes a full round of 8 steps.
            itemViews[currentIndex].setFocus(false);
            currentIndex = (currentIndex + 1) % itemViews.length;
            itemViews[currentIndex].setFocus(true);
            if (isTryToStop && currentIndex == stayIndex) {
                isGameRunning = false;
                return;
            }
            handler.postDelayed(this, isTryToStop ? SPEED_SLOW : SPEED_FAST);
        }
    };

    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself with no end condition, so only stopMarquee or a detach ends the
            // blinking.
            setActivated(!isActivated());
            handler.postDelayed(this, MARQUEE_TIME);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        // Three rows of equal height (height 0, weight 1) stacked in a vertical layout.
        LinearLayout[] rows = new LinearLayout[3];
        View[][] cells = new View[3][3];
        for (int r = 0; r < 3; r++) {
            rows[r] = new LinearLayout(context);
            rows[r].setOrientation(LinearLayout.HORIZONTAL);
            grid.addView(rows[r], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        for (int i = 0; i < SLOTS.length; i++) {
            PanelItemView item = new PanelItemView(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            content.addView(name, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Below the overlay, so the focus highlight covers the prize.
            item.addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            itemViews[i] = item;
            prizeImages[i] = image;
            prizeNames[i] = name;
            // Places each ring item at its SLOTS cell, leaving only the centre cell unset.
            cells[SLOTS[i][0]][SLOTS[i][1]] = item;
        }
        // A plain placeholder, so row 1 still has three equal-width cells.
        cells[1][1] = new View(context);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Width 0 with weight 1 gives every cell a third of the row.
                rows[r].addView(cells[r][c], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Slot 0 starts focused, which matches currentIndex's initial value.
        itemViews[currentIndex].setFocus(true);
    }

    /**
     * Shows the prizes in slot order; slots past the end of the list stay empty.
     */
    public void setLotteryInfo(List<PrizeInfo> prizeList) {
        for (int i = 0; i < SLOTS.length; i++) {
            // A null list leaves every slot blank, and items past the eighth are never shown.
            PrizeInfo prize = prizeList != null && i < prizeList.size() ? prizeList.get(i) : null;
            prizeNames[i].setText(prize == null ? "" : prize.prizeName);
            if (prize == null) {
                prizeImages[i].setImageDrawable(null);
            } else {
                // Glide loads the picture into the slot's ImageView.
                Glide.with(getContext()).load(prize.prizePicture).into(prizeImages[i]);
            }
        }
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void startGame() {
        isGameRunning = true;
        isTryToStop = false;
        stayIndex = -1;
        // Removing any pending step first keeps a restart from running two stepping loops at once.
        handler.removeCallbacks(gameRunnable);
        handler.postDelayed(gameRunnable, SPEED_FAST);
    }

    /**
     * Slows the focus down and stops it when it reaches position.
     */
    public void tryToStop(int position) {
        // Maps any int onto a ring index. For example, -3 becomes 3 and 10 becomes 2. The request
        // only takes effect while gameRunnable is still posted.
        stayIndex = Math.abs(position) % itemViews.length;
        isTryToStop = true;
    }

    public void startMarquee() {
        // The guard prevents a second post, which would flip the state twice per period and cancel
        // out the blink.
        if (isMarqueeRunning) {
            return;
        }
        isMarqueeRunning = true;
        handler.post(marqueeRunnable);
    }

    public void stopMarquee() {
        isMarqueeRunning = false;
        handler.removeCallbacks(marqueeRunnable);
        // Leaves the panel unlit, whatever phase the blink was in.
        setActivated(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Passing null removes both runnables, and resetting the flags lets startMarquee and
        // isGameRunning behave correctly after reattaching.
        handler.removeCallbacksAndMessages(null);
        isGameRunning = false;
        isMarqueeRunning = false;
        super.onDetachedFromWindow();
    }
}

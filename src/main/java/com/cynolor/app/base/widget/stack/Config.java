package com.cynolor.app.base.widget.stack;

/**
 * Settings of a StackLayoutManager.
 */
public class Config {

    /**
     * Scale of the card right behind the front one.
     */
    public float secondaryScale = 1f;
    /**
     * How much smaller each further card gets.
     */
    public float scaleRatio = 0.1f;
    /**
     * How many cards show behind the front one.
     */
    public int maxStackCount = 2;
    /**
     * Index of the card in front at the start.
     */
    public int initialStackCount;
    /**
     * Pixels between the edges of two stacked cards.
     */
    public int space = 30;
    /**
     * How far a leaving card travels for one card of scroll: 1 moves it by its own height.
     */
    public float parallex = 1f;
    public Align align = Align.TOP;
}

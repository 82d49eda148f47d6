/*
 * Event carrying an RGB int and a position offset; the one-argument constructor leaves the offset
 * at 0.
 */
package com.cynolor.app.store.entity.rxbus;

public class ColorBus {
    public int rgb;
    public float positionOffset;

    public ColorBus(int rgb) {
        this.rgb = rgb;
    }

    public ColorBus(int rgb, float positionOffset) {
        this.rgb = rgb;
        this.positionOffset = positionOffset;
    }
}

/*
 * Holds one orientation value, set by the constructor and public for reading or overwriting.
 */
package com.cynolor.app.live.bus;

/**
 * 直播内的方向的切换
 */
public class LiveOrientationBus {

    public int orientation;

    public LiveOrientationBus(int orientation){
        this.orientation = orientation;
    }


}

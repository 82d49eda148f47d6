// Stand-in for GSYVideoPlayer's GSYVideoADManager: the ad player manager; no ad is ever playing.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {

    private static final GSYVideoADManager INSTANCE = new GSYVideoADManager();

    public static GSYVideoADManager instance() {
        return INSTANCE;
    }

    /**
     * -22 is "no list position".
     */
    public int getPlayPosition() {
        return -22;
    }
}

// Stand-in for GSYVideoPlayer's PlayerFactory: remembers which decoder kernel the app picked (none is loaded here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }
}

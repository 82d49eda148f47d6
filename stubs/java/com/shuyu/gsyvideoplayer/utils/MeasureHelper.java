// Stand-in for GSYVideoPlayer's MeasureHelper: holds the interface a render view asks for the video's size.
package com.shuyu.gsyvideoplayer.utils;

public class MeasureHelper {

    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}

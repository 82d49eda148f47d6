// Stand-in for GSYVideoPlayer's GSYSampleCallBack: player events, each empty until overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Has only six of the library's callbacks, and it implements no VideoAllCallBack.
 */
public class GSYSampleCallBack {

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}

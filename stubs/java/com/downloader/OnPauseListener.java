// Stand-in for PRDownloader's OnPauseListener: the download was paused.
package com.downloader;

public interface OnPauseListener {

    void onPause();
}

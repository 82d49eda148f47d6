// Stand-in for PRDownloader's OnStartOrResumeListener: the download started.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}

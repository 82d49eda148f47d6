// Stand-in for PRDownloader: starts HTTP downloads of a URL into a folder under a file name.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        // the stand-in keeps no download database, so there is nothing to set up
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

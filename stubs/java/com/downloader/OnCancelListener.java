// Stand-in for PRDownloader's OnCancelListener: the download was cancelled.
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}

// Stand-in for PRDownloader's Error: whether a download failed on the server's answer or on the connection.
package com.downloader;

public class Error {

    private final boolean isServerError;
    private final boolean isConnectionError;

    public Error(boolean isServerError, boolean isConnectionError) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }
}

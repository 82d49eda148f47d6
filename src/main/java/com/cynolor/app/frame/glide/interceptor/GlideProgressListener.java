/*
 * Callback that receives download progress as a whole percent, from GlideProgressResponseBody.
 */
package com.cynolor.app.frame.glide.interceptor;

public interface GlideProgressListener {
    void onProgress(int progress);
}

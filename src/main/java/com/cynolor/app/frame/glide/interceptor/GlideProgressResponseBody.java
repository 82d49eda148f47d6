/*
 * Wraps an OkHttp response body so reading it reports percent progress to the listener registered
 * for the request URL in GlideProgressInterceptor.LISTENER_MAP. source() wraps the delegate's
 * source once in a ProgressSource. Each read adds to a running byte total and calls the listener
 * only when the whole percent changes. Content type and length pass through unchanged.
 */
package com.cynolor.app.frame.glide.interceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class GlideProgressResponseBody extends ResponseBody {

    private static final String TAG = "GldeProgressResponseBody";
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;
    private GlideProgressListener listener;


    public GlideProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // Looked up once, at construction; with no entry for the URL the listener stays null and
        // nothing is reported.
        listener = GlideProgressInterceptor.LISTENER_MAP.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built once and cached, so repeated source() calls share one buffer and one running
            // byte total.
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }

        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {
        int currentProgress;
        long totalBytesRead = 0L;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long contentLength = responseBody.contentLength();
            // -1 marks end of stream; setting the total to contentLength makes the final value
            // 100.
            if (bytesRead == -1) {
                totalBytesRead = contentLength;
            } else {
                totalBytesRead += bytesRead;
            }


            // Example: 2,500 of 10,000 bytes gives 25. Float division means a length of 0 does not
            // throw; the contentLength > 0 check below keeps such values from the listener.
            int progress = (int) ((100f * totalBytesRead) / contentLength);
            if (listener != null && contentLength > 0 && progress != currentProgress) {
                listener.onProgress(progress);
            }
            // stop reporting once the whole body has been read
            if (listener != null && totalBytesRead == contentLength) {
                listener = null;
            }
            currentProgress = progress;
            return bytesRead;
        }
    }
}

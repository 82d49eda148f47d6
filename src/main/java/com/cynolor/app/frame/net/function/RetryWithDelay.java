/*
 * Feeds retryWhen: each upstream error becomes either a timer whose tick resubscribes the source
 * or, once the retries are spent, the same error re-emitted to end the stream.
 */
package com.cynolor.app.frame.net.function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: retries up to maxRetries times, the first time after retryDelayMillis and each
 * later time increaseDelayMillis longer, then passes the last error on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long retryDelayMillis;
    private final long increaseDelayMillis;
    /**
     * Counts across all resubscriptions and is never reset, so an instance carries its count over
     * to any later use.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, long retryDelayMillis) {
        this(maxRetries, retryDelayMillis, 0L);
    }

    public RetryWithDelay(int maxRetries, long retryDelayMillis, long increaseDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.increaseDelayMillis = increaseDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (++retryCount <= maxRetries) {
                    // The delay grows linearly: with 3 retries, 1000 ms and a 500 ms increase, the
                    // waits are 1000, 1500 and 2000 ms, and the fourth error is passed on.
                    return Observable.timer(retryDelayMillis + (retryCount - 1) * increaseDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}

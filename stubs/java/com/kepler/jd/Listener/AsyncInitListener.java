// Stand-in for JD Kepler's AsyncInitListener: result of the SDK's start-up.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}

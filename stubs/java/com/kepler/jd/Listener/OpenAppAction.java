// Stand-in for JD Kepler's OpenAppAction: progress of opening a JD page (1 started, 3 no JD app: open the URL yourself).
package com.kepler.jd.Listener;

public interface OpenAppAction {

    int OpenAppAction_start = 1;
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}

/*
 * Receives a registration outcome: a result string, or failure code and message.
 */
package com.cynolor.app.sdks.push;

public interface IRegistListener {
    void onSuccess(String result);

    void onFailed(String code, String message);
}

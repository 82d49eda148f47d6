/*
 * Holds an upload reply; isOk is true only when code equals zero.
 */
package com.cynolor.app.collect.bsnl;

public class EventResponse {
    public int SUCCESS = 0;
    public int code;
    public boolean msg;

    public boolean isOk() {
        return code == SUCCESS;
    }
}

/*
 * Refresh event with an int status and a type string; NoteRefreshStatus names FOBBID as 0 and
 * ALLOW as 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class NoteRefreshBus {
    public int status;
    public String type;

    public NoteRefreshBus(int status, String type) {
        this.status = status;
        this.type = type;
    }

    public interface NoteRefreshStatus{
        int FOBBID = 0;
        int ALLOW = 1;
    }
}

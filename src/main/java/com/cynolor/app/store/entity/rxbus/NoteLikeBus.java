/*
 * Like event for a note id, with its status values named in LikeStatus: UNLIKE is 0, LIKE is 1 and
 * SHOWANIM is 2.
 */
package com.cynolor.app.store.entity.rxbus;

public class NoteLikeBus {

    public int status;
    public String note_id;

    public NoteLikeBus(int status, String note_id) {
        this.status = status;
        this.note_id = note_id;
    }

    public interface LikeStatus{
        int LIKE = 1;
        int UNLIKE = 0;
        int SHOWANIM = 2;
    }
}

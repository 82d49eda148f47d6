/*
 * Completion event with a status code and a success flag; Status names only BusinessCollege, as 0.
 */
package com.cynolor.app.store.entity.rxbus;

public class RefreshCompleteBus {
    public int status;
    public boolean isSuccess;

    public RefreshCompleteBus(int status, boolean isSuccess) {
        this.status = status;
        this.isSuccess = isSuccess;
    }

    public interface Status {
        int BusinessCollege = 0;
    }
}

package com.cynolor.app.frame.net;

import java.io.Serializable;

/**
 * The envelope of every server answer: code, msg and data.
 */
public class BaseHttpResult<T> implements Serializable {

    public int code;
    public String msg;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The server answers 200 on success; results built in the app for local data carry 0.
     */
    public boolean isSuccessFul() {
        return code == 200 || code == 0;
    }
}

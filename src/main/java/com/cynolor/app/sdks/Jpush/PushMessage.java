package com.cynolor.app.sdks.Jpush;

import java.io.Serializable;

/**
 * A push payload: {"type": 1, "data": ...}.
 */
public class PushMessage implements Serializable {

    public int type;
    public Object data;
}

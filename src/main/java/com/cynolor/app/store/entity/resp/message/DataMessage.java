/*
 * Wraps a single string payload in the public field _data and has no logic.
 */
package com.cynolor.app.store.entity.resp.message;

public class DataMessage {

    public String _data;
}

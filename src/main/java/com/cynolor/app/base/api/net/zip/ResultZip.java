/*
 * Holds the combined results of several zipped requests; BaseZipObserver iterates arrayObj, and
 * neither constructor sets the argN and tag fields.
 */
package com.cynolor.app.base.api.net.zip;

public class ResultZip {
    public Object obj;
    public Object[] arrayObj;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;

    public int tag;

    /**
     * A call with a single argument binds here rather than to the varargs constructor, so obj is
     * set and also wrapped in a one-element arrayObj.
     */
    public ResultZip(Object obj) {
        this.obj = obj;
        arrayObj = new Object[1];
        arrayObj[0] = obj;
    }

    public ResultZip(Object... obj) {
        this.arrayObj = obj;
    }
}

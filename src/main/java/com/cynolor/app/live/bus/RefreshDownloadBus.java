/*
 * Holds a download refresh event as an id, a type and a count, all public and set once by the
 * constructor.
 */
package com.cynolor.app.live.bus;

public class RefreshDownloadBus {

    public String id;
    public int type;
    public int num;

    /**
     * Parameters arrive as type, id, num, which is not the order the fields are declared in, so a
     * caller must pass the int type first, as in new RefreshDownloadBus(1, "x", 2).
     */
    public RefreshDownloadBus(int type, String id, int num) {
        this.id = id;
        this.type = type;
        this.num = num;
    }
}

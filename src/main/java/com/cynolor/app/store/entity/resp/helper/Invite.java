/*
 * One invite level and its headcount; the no-arg constructor leaves both at zero.
 */
package com.cynolor.app.store.entity.resp.helper;

import java.io.Serializable;

public class Invite implements Serializable {
    public int level;
    public int num;

    public Invite(int level, int num) {
        this.level = level;
        this.num = num;
    }

    public Invite() {
    }
}

/*
 * Tab event given by position, by name or by both; pos stays -1 when only a name is given, and tab
 * stays null when only a position is given.
 */
package com.cynolor.app.store.entity.rxbus;

public class HomeTabBus {

    public int pos = -1;
    public String tab;

    public HomeTabBus(String tab) {
        this.tab = tab;
    }

    public HomeTabBus(int pos, String tab) {
        this.pos = pos;
        this.tab = tab;
    }

    public HomeTabBus(int pos) {
        this.pos = pos;
    }
}

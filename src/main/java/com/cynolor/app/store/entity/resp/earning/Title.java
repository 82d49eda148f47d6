/*
 * Holds a title's head, name, level and refer, with a full constructor and an empty one.
 */
package com.cynolor.app.store.entity.resp.earning;

public class Title {
    public String head;
    public String name;
    public int level;
    public String refer;

    public Title(String head, String name, int level, String refer) {
        this.head = head;
        this.name = name;
        this.level = level;
        this.refer = refer;
    }

    @Override
    public String toString() {
        // Joins the parts with no separator and leaves out refer; head "A", name "B" and level 3
        // give "AB3", and a null part shows as the text null.
        return head+name+level;
    }

    public Title() {
    }
}

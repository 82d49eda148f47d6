/*
 * Generic profile-update event made of a PersonUpdateType, a value of any type, and a MenuItem
 * that no constructor sets.
 */
package com.cynolor.app.store.entity.rxbus;

import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.store.entity.resp.personInfo.PersonUpdateType;

public class PersonInfoBus<T> {
    public PersonUpdateType type;
    public T value;
    public MenuItem menuItem;

    public PersonInfoBus() {
    }

    public PersonInfoBus(PersonUpdateType type, T value) {
        this.type = type;
        this.value = value;
    }
}

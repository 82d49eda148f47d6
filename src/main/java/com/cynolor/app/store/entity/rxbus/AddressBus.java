/*
 * Event carrying an Address with an int type; the no-arg constructor leaves type at 0 and address
 * null.
 */
package com.cynolor.app.store.entity.rxbus;

import com.cynolor.app.store.entity.resp.address.Address;

import java.io.Serializable;

public class AddressBus implements Serializable {
    public int type;
    public Address address;

    public AddressBus() {
    }

    public AddressBus(int type, Address address) {
        this.type = type;
        this.address = address;
    }
}

/*
 * Holds a single identifier field, with no other state or behavior.
 */
package com.cynolor.app.store.entity.resp.h5;

public class H5BoxNew {

    public String id;//优惠券or新生态

}

/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.cynolor.app.store.entity.rxbus;

public class LoadDataBus {
}

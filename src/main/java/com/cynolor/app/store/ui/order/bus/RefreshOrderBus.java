/*
 * An empty class with no state, so only its type can carry meaning.
 */
package com.cynolor.app.store.ui.order.bus;

public class RefreshOrderBus {
}

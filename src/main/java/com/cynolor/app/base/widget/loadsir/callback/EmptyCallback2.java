/*
 * Reuses EmptyCallback unchanged under a second class, so LoadSir can register it separately.
 */
package com.cynolor.app.base.widget.loadsir.callback;

public class EmptyCallback2 extends EmptyCallback {
}

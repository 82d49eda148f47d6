/*
 * An empty event whose type alone is the message when posted.
 */
package com.cynolor.app.base.widget.dialog.bus;

public class CouponDialogDismissBus {
}

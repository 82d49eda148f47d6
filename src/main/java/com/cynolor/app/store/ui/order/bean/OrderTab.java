/*
 * Holds a tab's title and status as two private strings.
 */
package com.cynolor.app.store.ui.order.bean;

public class OrderTab {
    private String title;
    private String status;
}

/*
 * Empty marker interface in the login package; it declares no members.
 */
package com.cynolor.app.store.ui.login;

public interface LoginImpl {
}

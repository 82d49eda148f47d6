/*
 * View contract for the loading indicator and error display, optionally full-page.
 */
package com.cynolor.app.frame.mvp;

public interface IView {

    void showLoading();

    void hideLoading();

    void showError(String msg, boolean showErrorPage);
}

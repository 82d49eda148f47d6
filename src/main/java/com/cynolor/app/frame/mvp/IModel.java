/*
 * Marker type bounding BasePresenter's model parameter; it declares no methods.
 */
package com.cynolor.app.frame.mvp;

public interface IModel {
}

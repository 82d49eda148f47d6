/*
 * Empty model base that concrete models extend to satisfy IModel.
 */
package com.cynolor.app.frame.mvp;

public class BaseModel implements IModel {
}

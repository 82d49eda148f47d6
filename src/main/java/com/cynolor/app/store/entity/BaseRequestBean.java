/*
 * Empty class with no fields or methods of its own.
 */
package com.cynolor.app.store.entity;

public class BaseRequestBean {
}

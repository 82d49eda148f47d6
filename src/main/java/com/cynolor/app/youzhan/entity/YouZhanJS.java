/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package com.cynolor.app.youzhan.entity;

public class YouZhanJS {
}

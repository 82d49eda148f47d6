/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.cynolor.app.store.ui.tabToday.entity;

public class Category {
}

/*
 * Plain holder of a route path, its title and a name.
 */
package com.cynolor.app.store.entity;

public class ArouterModel {

    public String path;
    public String title;
    public String name;


}

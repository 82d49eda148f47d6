/*
 * Serializable holder of one public url string, with no logic.
 */
package com.cynolor.app.store.entity;

import java.io.Serializable;

public class SelectPhoto implements Serializable {

    public String url;

}

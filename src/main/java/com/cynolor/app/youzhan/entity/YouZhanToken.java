/*
 * Carries an access token and one cookie key and value as public serializable fields, copied field
 * by field into the SDK token.
 */
package com.cynolor.app.youzhan.entity;

import java.io.Serializable;

public class YouZhanToken implements Serializable {
    public String access_token;
    public String cookie_key;
    public String cookie_value;
}

/*
 * Holds one question entry as three strings: id, title and content.
 */
package com.cynolor.app.store.entity.resp.bestProduct;

public class Question {
    public String id;
    public String title;
    public String content;
}

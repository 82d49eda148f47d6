/*
 * Holds the search box placeholder text and the list of hot search keywords.
 */
package com.cynolor.app.bhs.entity;

import java.util.List;

public class BHSHotKeyWords {
    public String placeholder;
    public List<String> hotSearchKeys;
}

/*
 * Pairs a user's Dynamic profile header with that user's list of notes.
 */
package com.cynolor.app.dynamic.entity;

import java.util.List;

public class Persion {
    public Dynamic dynamic;
    public List<Note> note_list;
}

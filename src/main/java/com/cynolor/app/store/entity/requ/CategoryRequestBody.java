/*
 * Request body naming a parent category id through its only constructor.
 */
package com.cynolor.app.store.entity.requ;

public class CategoryRequestBody {

    public CategoryRequestBody(int parent_id) {
        this.parent_id = parent_id;
    }

    public int parent_id;
}

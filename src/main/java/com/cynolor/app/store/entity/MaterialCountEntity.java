/*
 * Holds a count type, a count number and an id. Only id has a setter, so the count fields are set
 * only through deserialization.
 */
package com.cynolor.app.store.entity;

import com.google.gson.annotations.SerializedName;

public class MaterialCountEntity {
    /**
     * Gson accepts either countType or count_type here, as it does countNum or count_num below. If
     * both keys appear, the value parsed last wins.
     */
    @SerializedName(value = "countType", alternate = {"count_type"})
    private int countType;
    @SerializedName(value = "countNum", alternate = {"count_num"})
    private int countNum;

    private long id;

    public int getCountType() {
        return countType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCountNum() {
        return countNum;
    }
}

/*
 * Named log tags; toString returns the lowercase string given to the logger, e.g. BSNL gives
 * "bsnl".
 */
package com.cynolor.app.sdks.log;

public enum LogTag {
    BSNL("bsnl"),
    BIXUAN("bixuan"),
    BSNL_PUSH("bsnl_push"),
    BSNL_PUSH_JPUSH("bsnl_push_Jpush"),
    BSNL_PUSH_ALI("bsnl_push_ali"),
    ;

    private String tag;

    LogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}

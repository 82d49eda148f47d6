/*
 * Stores the latest search text in a static field that every construction overwrites. destroy
 * clears it to null, so readers must handle a null value after a reset.
 */
package com.cynolor.app.live.bus;

/**
 * 记录用户的搜索记录
 *
 */
public class LiveSearchBus {

    public static String searchName;
    public LiveSearchBus(String s){
        searchName = s;
    }

    public static void destroy(){
        searchName = null;
    }

}

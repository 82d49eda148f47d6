/*
 * Records the selected search tab position as a public integer set at construction.
 */
package com.cynolor.app.live.bus;

/**
 * 记录搜索的切换
 */
public class LiveSearchTabBus {

    public int tabPosition;
    public LiveSearchTabBus(int tabPosition){
        this.tabPosition = tabPosition;
    }

}

/*
 * Holds one integer status for a definition change, set by the constructor and left public so
 * anyone holding the instance can read or overwrite it.
 */
package com.cynolor.app.live.bus;

/**
 * 清晰度切换的 状态
 */
public class DefinitionBus {

    public  int status;

    public DefinitionBus(int status){
        this.status = status;
    }

}

/*
 * Keeps an order count in a static field that every instance shares. Each construction overwrites
 * it, so after new LiveOrderCountBus(3) and then new LiveOrderCountBus(5) orderNum reads 5, and
 * destroy resets it to 0.
 */
package com.cynolor.app.live.bus;

/**
 * 订单数量
 */
public class LiveOrderCountBus {

    public static int orderNum;

    public LiveOrderCountBus(int orderCount){
        orderNum = orderCount;
    }


    public static void destroy(){
        orderNum = 0;
    }

}

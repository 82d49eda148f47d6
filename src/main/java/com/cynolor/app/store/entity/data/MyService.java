/*
 * Holds integer icon, main and second values plus a coupon count for one entry; the four-argument
 * constructor sets isNew only when newFlag equals 1.
 */
package com.cynolor.app.store.entity.data;

public class MyService {
    public int icon;
    public int main;
    public int second;
    public int couponCount;
    public boolean isNew = false;

    public MyService() {
    }

    public MyService(int icon, int main) {
        this.icon = icon;
        this.main = main;
    }

    public MyService(int icon, int main, int second, int newFlag) {
        this.icon = icon;
        this.main = main;
        this.second = second;
        isNew = newFlag == 1;
    }
}

/*
 * Payment result event: an int status plus a noneedPay flag that starts false and is set
 * afterwards through setNoneedPay.
 */
package com.cynolor.app.store.entity.rxbus;

public class PayResultBus {
    public int status;
    public boolean noneedPay = false;

    public PayResultBus(int status) {
        this.status = status;
    }

    public void setNoneedPay(boolean noneedPay) {
        this.noneedPay = noneedPay;
    }

    /**
     * WeChatPayStatus and Status share the values 0, -1 and -2, while AliPayStatus uses 9000 and
     * 6001, so a status must be read against the scheme it came from.
     */
    public interface WeChatPayStatus {
        int SUCCESS = 0;
        int FAIL = -1;
        int CANCEL = -2;
    }

    public interface AliPayStatus {
        int CANCEL = 6001;
        int SUCCESS = 9000;
    }

    public interface Status {
        int SUCCESS = 0;
        int FAIL = -1;
        int CANCEL = -2;
    }

}

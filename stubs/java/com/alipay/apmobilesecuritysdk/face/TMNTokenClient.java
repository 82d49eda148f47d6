// Stand-in for Alipay's TMNTokenClient: holds the type of its token-init result listener.
package com.alipay.apmobilesecuritysdk.face;

public class TMNTokenClient {

    public interface InitResultListener {

        void onResult(String token, int resultCode);
    }
}

// Stand-in for Taobao ACCS's TaoBaseService: holds the connection and message info types its listeners receive.
package com.taobao.accs.base;

public class TaoBaseService {

    public static class ConnectInfo {
    }

    public static class ExtraInfo {
    }
}

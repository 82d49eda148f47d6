// Stand-in for Taobao ACCS's AccsDataListener: callbacks of the push channel.
package com.taobao.accs.base;

public interface AccsDataListener {

    void onAntiBrush(boolean isSuccess, TaoBaseService.ExtraInfo extraInfo);

    void onBind(String serviceId, int errorCode, TaoBaseService.ExtraInfo extraInfo);

    void onConnected(TaoBaseService.ConnectInfo connectInfo);

    void onData(String serviceId, String userId, String dataId, byte[] data, TaoBaseService.ExtraInfo extraInfo);

    void onDisconnected(TaoBaseService.ConnectInfo connectInfo);

    void onResponse(String serviceId, String dataId, int errorCode, byte[] response, TaoBaseService.ExtraInfo extraInfo);

    void onSendData(String serviceId, String dataId, int errorCode, TaoBaseService.ExtraInfo extraInfo);

    void onUnbind(String serviceId, int errorCode, TaoBaseService.ExtraInfo extraInfo);
}

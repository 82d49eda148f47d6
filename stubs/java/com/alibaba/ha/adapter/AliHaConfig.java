// Stand-in for Alibaba HA's AliHaConfig: the app's keys and identity for the monitoring service.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {

    public String appKey;
    public String appVersion;
    public String appSecret;
    public String channel;
    public String userNick;
    public Application application;
    public String rsaPublicKey;
    public Context context;
    public boolean isAliyunos;
}

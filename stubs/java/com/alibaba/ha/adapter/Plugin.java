// Stand-in for Alibaba HA's Plugin: the monitoring plugins the app switches on.
package com.alibaba.ha.adapter;

public enum Plugin {
    tlog, crashreporter, onlineMonitor, watch
}

// Stand-in for Alibaba HA's AliHaAdapter: takes the plugins and config; nothing is sent (no monitoring server).
package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void start(AliHaConfig config) {
    }

    public void openPublishEmasHa() {
    }
}

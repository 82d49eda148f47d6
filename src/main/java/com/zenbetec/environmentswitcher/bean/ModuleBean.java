/*
 * A named module with an optional alias and the list of environments that belong to it.
 */
package com.zenbetec.environmentswitcher.bean;

import java.util.ArrayList;
import java.util.List;

public class ModuleBean {

    private String name;
    private String alias;
    /**
     * Handed out as the live list, so callers fill and read it directly. It starts empty and is
     * never reassigned.
     */
    private List<EnvironmentBean> environments = new ArrayList<>();

    public ModuleBean(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public List<EnvironmentBean> getEnvironments() {
        return environments;
    }
}

/*
 * One selectable environment: a name, URL and alias, a link back to its owning ModuleBean, and a
 * checked flag that the switch screen resets on each reload.
 */
package com.zenbetec.environmentswitcher.bean;

public class EnvironmentBean {

    private String name;
    private String url;
    private String alias;
    private ModuleBean module;
    /**
     * Display state only; it is false until setChecked is called and is not set by the
     * constructor.
     */
    private boolean checked;

    public EnvironmentBean(String name, String url, String alias, ModuleBean module) {
        this.name = name;
        this.url = url;
        this.alias = alias;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getAlias() {
        return alias;
    }

    public ModuleBean getModule() {
        return module;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * One selectable report reason: a display name, its reportType value, and a select flag that marks
 * the reason chosen in a list. All three fields are read and written through plain getters and
 * setters.
 */
package com.cynolor.app.live.bean;

/**
 * A report reason in the report pops.
 */
public class ReportBean {

    private String name;
    private String reportType;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds the result of a virtual-number request: a success flag, error text and the number, all
 * read-only.
 */
package com.cynolor.app.store.entity;

/**
 * 虚拟号码
 */
public class VirtualMobileEntity {

    private boolean success;
    private String errorMessage;
    private String virtualMobile;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }
}

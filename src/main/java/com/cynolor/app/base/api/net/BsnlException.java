/*
 * Exception that carries the message of an unsuccessful server result into onFailure.
 */
package com.cynolor.app.base.api.net;

/**
 * 统一的失败的处理
 */

public class BsnlException extends Exception {
    public BsnlException() {
    }

    public BsnlException(String message) {
        super(message);
    }
}

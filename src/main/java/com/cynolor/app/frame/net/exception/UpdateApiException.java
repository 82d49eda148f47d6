package com.cynolor.app.frame.net.exception;

import com.cynolor.app.frame.entity.AppVersion;

import java.io.IOException;

/**
 * Thrown from an OkHttp interceptor when a request is blocked until the app is updated. object
 * carries what the update needs (an AppVersion).
 */
public class UpdateApiException extends IOException {

    public Object object;

    public UpdateApiException(Object object) {
        super(object instanceof AppVersion ? ((AppVersion) object).update_message : null);
        this.object = object;
    }
}

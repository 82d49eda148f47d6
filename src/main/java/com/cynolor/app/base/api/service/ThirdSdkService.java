package com.cynolor.app.base.api.service;

/**
 * Declares no endpoints, so a Retrofit proxy of it has no calls to make.
 */
public interface ThirdSdkService {
}

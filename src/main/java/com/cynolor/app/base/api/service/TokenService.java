/*
 * Declares one Retrofit GET that fetches a fresh login token; the leading slash makes the path
 * resolve from the base URL's host root.
 */
package com.cynolor.app.base.api.service;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Login;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TokenService {

    //获取新token
    @GET("/api/token/refresh")
    Observable<BaseHttpResult<Login>> getNewToken();
}

/*
 * Gathers a snapshot of device, network, app and user details that is attached as the preset part
 * of every analytics event. The constructor reads the values that stay fixed, each in its own try,
 * so one failure leaves a blank instead of aborting. refresh updates the time and user id before
 * each use and retries a missing device id. toJson writes only fields marked @Expose, and toMap
 * turns that JSON back into a map.
 */
package com.cynolor.app.collect.bsnl;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.Map;

/**
 * 设备信息
 */

public class DeviceInfo {

    @Expose
    public String os = CollectConfig.Param.OS;

    @Expose
    public String model = Build.MODEL;          //设备型号

    @Expose
    public String carrier;       //运营商

    @Expose
    public String os_version;                                  //系统版本号

    @Expose
    public String device_id;         //设备唯一标识

    @Expose
    public boolean wifi;                                           //是否wifi

    @Expose
    public String network_type;                          //当前网络类型

    @Expose
    public String app_version;                        //当前版本号

    @Expose
    public String screen_width;          //手机屏幕宽度

    @Expose
    public String screen_height;        //手机屏幕高度

    @Expose
    public String time;                     //当前时间

    @Expose
    public String user_id;          //用户id

    @Expose
    public String browser;             //浏览器

    @Expose
    public String browser_version;    //浏览器版本

    @Expose
    public String manufacturer;       //设备制造商

    @Expose
    public String device_ip;

    @Expose
    public String utm_matching_type;


    /**
     * A failing read leaves "" or false for that field only, and the later reads still run.
     */
    public DeviceInfo() {
        try {
            carrier = NetworkUtils.getNetworkOperatorName(BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            carrier = "";
        }
        try {
            os_version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            os_version = "";
        }
        try {
            device_id = AppUtils.getAndroidId();
        } catch (Exception e) {
            device_id = "";
        }
        try {
            wifi = com.cynolor.app.frame.utils.NetworkUtils.isWifi(BaseApplication.getContext());
        } catch (Exception e) {
            wifi = false;
        }
        try {
            // Derived only from the wifi flag, so any non-wifi connection, or none, reports
            // MOBILE.
            network_type = wifi ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            network_type = "";
        }
        try {
            app_version = AppUtils.getVersionName(BaseApplication.getContext());
        } catch (Exception e) {
            app_version = "";
        }
        try {
            DisplayMetrics dm = BaseApplication.getContext().getResources().getDisplayMetrics();
            // Pixel counts are stored as strings; for example, 1080 becomes "1080".
            screen_width = "" + dm.widthPixels;
            screen_height = "" + dm.heightPixels;
        } catch (Exception e) {
            screen_width = "";
            screen_height = "";
        }
        try {
            // Unlike the others, a failure here leaves manufacturer null, which Gson then omits
            // from the JSON.
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            device_ip = com.cynolor.app.frame.utils.NetworkUtils.getIPAddress(BaseApplication.getContext());
        } catch (Exception e) {
            device_ip = "";
        }

    }

    private String getUserId() {
        try {
            // Any null along this static chain raises a NullPointerException that is caught, so a
            // missing user yields "".
            return HomeMyFragment.myInfo.user.uid;
        } catch (Exception e) {
            return "";
        }
    }

    public void refresh() {
        time = "" + DataUtil.getSecond(System.currentTimeMillis());
        user_id = getUserId();
        // Retried here because the constructor stores "" when the first lookup fails.
        if (TextUtils.isEmpty(device_id)) {
            device_id = AppUtils.getAndroidId();
        }
    }

    public String toJson() throws Exception {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    /**
     * Round-trips through JSON, so the map holds only the exposed fields, as strings plus the wifi
     * boolean.
     */
    public Map toMap() throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(toJson(), Map.class);
    }
}

/*
 * Sends analytics events for the business-opening page through the base sensors SDK. Each static
 * method builds a fresh JSONObject whose page_name is always "open_business", adds a button_name
 * and sometimes a module_name, and passes it to BsnlBaseSensorsDataSDK.Event.base. Only onEnter
 * uses the enter-page event constant; every other method uses the click-button constant. No state
 * is kept between calls, and any exception thrown while building or sending is printed and not
 * rethrown, so a tracking failure does not interrupt the caller.
 */
package com.cynolor.app.sdks;

import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;

import org.json.JSONObject;

/**
 * 升级VIP
 */
public class BXSensorsDataUpgrade {
    /**
     * page_nature encodes the flag as a number: onEnter(true) sends page_nature 1 and
     * onEnter(false) sends 0, while button_name repeats the page name.
     */
    public static void onEnter(boolean is_open_vip_button) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("page_nature", is_open_vip_button ? 1 : 0);
            jsonObject.put("button_name", "open_business");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ENTERPAGE, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开通
    public static void onOpenClick() {
        // Sends the same button_name "open_now" as onEquityOpenClick; only the extra module_name
        // "rights" in that method tells the two clicks apart in the data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "open_now");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //会员权益模块
    public static void onEquityRightModule() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "right_module");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //二维码
    public static void onQRCodeClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "qr_code");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存二维码
    public static void onSaveQRCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "save_qr_code");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //咨询
    public static void onConsultClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "consult");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //立即咨询
    public static void onConsultNowClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "consult_now");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //赠品点击，按钮名由调用方传入
    public static void onGiftClick(String after) {
        // The button name is taken from the caller unchanged, so the caller chooses how gift
        // clicks are labelled.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            // With org.json, putting a null value removes the key, so a null argument sends the
            // event with no button_name at all.
            jsonObject.put("button_name", after);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击课程
    public static void onCourseClick(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "course");
            // The caller's text becomes module_name while button_name stays "course"; a null
            // content leaves module_name out.
            jsonObject.put("module_name", content);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //会员权益开通
    public static void onEquityOpenClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", "open_business");
            jsonObject.put("button_name", "open_now");
            // module_name "rights" is the only field that separates this event from the plain
            // onOpenClick event.
            jsonObject.put("module_name", "rights");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

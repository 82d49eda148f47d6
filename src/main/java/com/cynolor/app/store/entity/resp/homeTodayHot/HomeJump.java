/*
 * Serializable jump setting that pairs a login flag with a raw JSON string, which getJson turns
 * into a nested Jump holding jumpType and jumpVal.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeJump implements Serializable {
    private boolean needLogin;
    private String json;

    /**
     * Runs the string through JSONObject first, so text that is not a JSON object takes the
     * JSONException branch and returns null. Valid text is then mapped by Gson into a new Jump on
     * every call, so edits to a returned Jump are not stored back into json.
     */
    public Jump getJson() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.toString(), Jump.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setJson(String json) {
        this.json = json;
    }


    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public static class Jump {

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpVal() {
            return jumpVal;
        }

        public void setJumpVal(String jumpVal) {
            this.jumpVal = jumpVal;
        }

        private String jumpType;
        private String jumpVal;

    }

}

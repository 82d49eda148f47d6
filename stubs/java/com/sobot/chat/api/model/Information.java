// Stand-in for Sobot's Information: who the user is and what the chat opens with.
package com.sobot.chat.api.model;

import com.sobot.chat.api.enumtype.SobotAutoSendMsgMode;

import java.io.Serializable;
import java.util.Map;

public class Information implements Serializable {

    private String appkey;
    private String uid;
    private String uname;
    private String tel;
    private String face;
    private String skillSetId;
    private ConsultingContent consultingContent;
    private SobotAutoSendMsgMode autoSendMsgMode;
    private Map<String, String> customerFields;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }

    public void setAutoSendMsgMode(SobotAutoSendMsgMode autoSendMsgMode) {
        this.autoSendMsgMode = autoSendMsgMode;
    }

    public void setCustomerFields(Map<String, String> customerFields) {
        this.customerFields = customerFields;
    }
}

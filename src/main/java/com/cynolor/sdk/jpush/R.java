package com.cynolor.sdk.jpush;

public final class R {

    public static final class layout {
        public static final int customer_notitfication_layout = 2131493182;
        public static final int customer_notitfication_layout_one = 2131493183;
        public static final int jpush_popwin_layout = 2131493829;
        public static final int jpush_webview_layout = 2131493830;
        public static final int main = 2131493857;
        public static final int push_set_dialog = 2131493913;
        public static final int sensors_analytics_debug_mode_dialog_content = 2131493921;
        public static final int set_push_time = 2131493922;

        public layout() {
        }
    }

    public static final class drawable {
        public static final int border_bg = 2131231155;
        public static final int bottom_bg = 2131231156;
        public static final int corners_bg = 2131231257;
        public static final int ic_launcher = 2131231445;
        public static final int jpush_ic_richpush_actionbar_back = 2131231495;
        public static final int jpush_ic_richpush_actionbar_divider = 2131231496;
        public static final int jpush_notification_icon = 2131231497;
        public static final int richpush_btn_selector = 2131231599;
        public static final int richpush_progressbar = 2131231600;
        public static final int stripes = 2131231887;
        public static final int tiledstripes = 2131231913;
        public static final int top_bg = 2131231918;

        public drawable() {
        }
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131296303;
        public static final int bt_addtag = 2131296392;
        public static final int bt_checktag = 2131296394;
        public static final int bt_cleantag = 2131296395;
        public static final int bt_deletealias = 2131296396;
        public static final int bt_deletetag = 2131296397;
        public static final int bt_getalias = 2131296398;
        public static final int bt_getalltag = 2131296399;
        public static final int bt_setalias = 2131296400;
        public static final int bt_setmobileNumber = 2131296401;
        public static final int bt_settag = 2131296402;
        public static final int bu_setTime = 2131296473;
        public static final int cb_friday = 2131296488;
        public static final int cb_monday = 2131296491;
        public static final int cb_saturday = 2131296496;
        public static final int cb_sunday = 2131296498;
        public static final int cb_thursday = 2131296499;
        public static final int cb_tuesday = 2131296500;
        public static final int cb_wednesday = 2131296503;
        public static final int end_time = 2131296630;
        public static final int et_alias = 2131296633;
        public static final int et_mobilenumber = 2131296644;
        public static final int et_tag = 2131296652;
        public static final int fullWebView = 2131296742;
        public static final int getRegistrationId = 2131296747;
        public static final int icon = 2131296784;
        public static final int imgRichpushBtnBack = 2131296807;
        public static final int imgView = 2131296808;
        public static final int init = 2131296830;
        public static final int layout_root = 2131297292;
        public static final int m_icon = 2131297442;
        public static final int m_text = 2131297443;
        public static final int m_title = 2131297444;
        public static final int msg_rec = 2131297461;
        public static final int popLayoutId = 2131297526;
        public static final int pushPrograssBar = 2131297543;
        public static final int resumePush = 2131297624;
        public static final int rlRichpushTitleBar = 2131297645;
        public static final int sensors_analytics_debug_mode_cancel = 2131297763;
        public static final int sensors_analytics_debug_mode_message = 2131297764;
        public static final int sensors_analytics_debug_mode_only = 2131297765;
        public static final int sensors_analytics_debug_mode_title = 2131297766;
        public static final int sensors_analytics_debug_mode_track = 2131297767;
        public static final int sensors_analytics_tag_view_activity = 2131297768;
        public static final int sensors_analytics_tag_view_fragment_name = 2131297769;
        public static final int sensors_analytics_tag_view_fragment_name2 = 2131297770;
        public static final int sensors_analytics_tag_view_id = 2131297771;
        public static final int sensors_analytics_tag_view_ignored = 2131297772;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297773;
        public static final int sensors_analytics_tag_view_properties = 2131297774;
        public static final int sensors_analytics_tag_view_value = 2131297775;
        public static final int sensors_analytics_tag_view_webview = 2131297776;
        public static final int sensors_analytics_tag_view_webview_visual = 2131297777;
        public static final int setStyle0 = 2131297779;
        public static final int setStyle1 = 2131297780;
        public static final int setStyle2 = 2131297781;
        public static final int setting = 2131297783;
        public static final int start_time = 2131298202;
        public static final int stopPush = 2131298209;
        public static final int text = 2131298250;
        public static final int time = 2131298266;
        public static final int title = 2131298275;
        public static final int tvRichpushTitle = 2131298342;
        public static final int tv_appkey = 2131298389;
        public static final int tv_device_id = 2131298535;
        public static final int tv_imei = 2131298656;
        public static final int tv_package = 2131298824;
        public static final int tv_regId = 2131298909;
        public static final int tv_version = 2131299140;
        public static final int wvPopwin = 2131299300;

        public id() {
        }
    }

    public static final class style {
        public static final int MyDialogStyle = 2131886322;
        public static final int push_alias = 2131886698;
        public static final int push_mobilenumber = 2131886699;
        public static final int push_style = 2131886700;
        public static final int push_tag = 2131886701;

        public style() {
        }
    }

    public static final class string {
        public static final int alias_hint = 2131820666; //0x7f11007a
        public static final int app_name = 2131820755; //0x7f1100d3
        public static final int error_alias_empty = 2131821255;
        public static final int error_network = 2131821258;
        public static final int error_style_empty = 2131821265;
        public static final int error_tag_empty = 2131821266;
        public static final int error_tag_gs_empty = 2131821267;
        public static final int hello = 2131821455;
        public static final int logining = 2131821700;
        public static final int mobilenumber_empty_guide = 2131821755;
        public static final int mobilenumber_hint = 2131821756;
        public static final int setting_su = 2131822533;
        public static final int style_hint = 2131822925;
        public static final int tag_hint = 2131822998;

        public string() {
        }
    }
}

package com.cynolor.module.sensorsdata;

public final class R {

    public static final class string {

        public static final int app_name = 0x7f1100d3;
    }

    public static final class layout {

        public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0c0421;
    }

    public static final class id {

        public static final int sensors_analytics_debug_mode_cancel = 0x7f0905e3;

        public static final int sensors_analytics_debug_mode_message = 0x7f0905e4;

        public static final int sensors_analytics_debug_mode_only = 0x7f0905e5;

        public static final int sensors_analytics_debug_mode_title = 0x7f0905e6;

        public static final int sensors_analytics_debug_mode_track = 0x7f0905e7;

        public static final int sensors_analytics_tag_view_activity = 0x7f0905e8;

        public static final int sensors_analytics_tag_view_fragment_name = 0x7f0905e9;

        public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0905ea;

        public static final int sensors_analytics_tag_view_id = 0x7f0905eb;

        public static final int sensors_analytics_tag_view_ignored = 0x7f0905ec;

        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0905ed;

        public static final int sensors_analytics_tag_view_properties = 0x7f0905ee;

        public static final int sensors_analytics_tag_view_value = 0x7f0905ef;

        public static final int sensors_analytics_tag_view_webview = 0x7f0905f0;

        public static final int sensors_analytics_tag_view_webview_visual = 0x7f0905f1;
    }

}

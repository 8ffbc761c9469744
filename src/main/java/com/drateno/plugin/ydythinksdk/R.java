package com.drateno.plugin.ydythinksdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int thinking_analytics_clone_tag_view_fragment_name = 2131363030;
        public static final int thinking_analytics_clone_tag_view_id = 2131363031;
        public static final int thinking_analytics_clone_tag_view_ignored = 2131363032;
        public static final int thinking_analytics_clone_tag_view_onclick_timestamp = 2131363033;
        public static final int thinking_analytics_clone_tag_view_properties = 2131363034;
        public static final int thinking_analytics_clone_tag_view_value = 2131363035;

        private id() {
        }
    }

    public static final class array {
        public static final int TACloneCrashConfig = 2130903040;

        private array() {
        }
    }
}

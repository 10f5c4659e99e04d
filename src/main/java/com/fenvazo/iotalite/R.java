package com.fenvazo.iotalite;

public final class R {
    public static final class drawable {
        public static final int facebook = 2130837620;

        public static final int ic_launcher = 2130837628;

        public static final int ic_placeholder = 2130837632;
    }

    public static final class layout {
        public static final int l_main = 2130903065;
    }

    public static final class string {
        public static final int app_name = 2131361832;

        public static final int no_internet_connection = 2131361833;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427467;

        public static final int AppTheme = 2131427468;
    }
}

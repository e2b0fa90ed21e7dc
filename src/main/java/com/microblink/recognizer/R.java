package com.microblink.recognizer;

public final class R {
    private R() {
        /* dummy constructor */
    }

    public static final class string {
        private string() {
            /* dummy constructor */
        }

        public static int recognizer_app_version_code = -2012676077;
        public static int recognizer_app_version_name = -2012676076;
    }
}

package com.microblink.earnings;

public final class R {
    
    private R() {
        // noop
    }

    public static final class string {
        public static int earnings_app_version_code = -2130640892;
        public static int earnings_app_version_name = -2130640891;

        private string() {
            // noop
        }
    }
}

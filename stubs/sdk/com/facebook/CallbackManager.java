// Plain stand-in for the Facebook sign-in service (see login/LoginManager.java): holds the callback
// that LoginManager reports a sign-in to.
package com.facebook;

public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }

    final class CallbackManagerImpl implements CallbackManager {
        public FacebookCallback<?> callback;
    }
}

// Plain stand-in for the Facebook sign-in service (see login/LoginManager.java).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

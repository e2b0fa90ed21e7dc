// Plain stand-in for the Facebook sign-in service (see login/LoginManager.java): the access token
// that a finished sign-in hands to the app. Only the members the app calls.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}

// Plain stand-in for the Facebook sign-in service (see login/LoginManager.java).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

// Plain stand-in for the Facebook sign-in service. The real SDK needs Facebook's servers (app
// settings, gatekeepers, the login dialog) from its first call, so only the members the app calls
// stand here. The Facebook account signed in on the device is the system property
// "com.facebook.stub.account" ("email,first name,last name"); with none, the login dialog is
// closed by the user (cancel). A sign-in hands out a token for that account.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    public static final String ACCOUNT_PROPERTY = "com.facebook.stub.account";
    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken current;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The device's Facebook account as {email, first name, last name}, or null when none is signed in. */
    public static String[] deviceAccount() {
        String value = System.getProperty(ACCOUNT_PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", 3);
        return new String[] {parts[0].trim(), parts.length > 1 ? parts[1].trim() : "", parts.length > 2 ? parts[2].trim() : ""};
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.CallbackManagerImpl) callbackManager).callback = callback;
    }

    /** Reports the result to the registered callback on the main thread, as the login dialog's return does. */
    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        FacebookCallback<LoginResult> callback =
                (FacebookCallback<LoginResult>) ((CallbackManager.CallbackManagerImpl) callbackManager).callback;
        String[] account = deviceAccount();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (account == null) {
                callback.onCancel();
            } else {
                current = new AccessToken("fb-" + Integer.toHexString(account[0].hashCode()) + "-" + account[0], account[0]);
                callback.onSuccess(new LoginResult(current));
            }
        });
    }

    public void logOut() {
        current = null;
    }
}

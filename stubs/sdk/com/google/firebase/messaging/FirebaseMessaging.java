// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging). Maven Central
// serves firebase-messaging 22.0.0, but it gets its token from Google's servers (through firebase-installations),
// which this app may not reach: traffic stays on loopback. Here the token comes from a local generator: 32 random
// bytes, URL-safe Base64, made once and kept in the app's SharedPreferences, so it lasts across starts as a real
// registration does; a new token is handed to the app's FirebaseMessagingService (the service the manifest gives
// the MESSAGING_EVENT action), as FCM does. Pushes are delivered by starting that service (see there).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.List;

public final class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "FCM";

    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String TOKEN_KEY = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class,
                app -> new FirebaseMessaging(app.getApplicationContext()));
    }

    public Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        synchronized (this) {
            String token = preferences.getString(TOKEN_KEY, null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                preferences.edit().putString(TOKEN_KEY, token).apply();
                deliverNewToken(token);
            }
            return Tasks.forResult(token);
        }
    }

    private void deliverNewToken(String token) {
        String packageName = context.getPackageName();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(packageName), 0);
        if (!services.isEmpty()) {
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(packageName, services.get(0).serviceInfo.name)
                    .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        }
    }
}

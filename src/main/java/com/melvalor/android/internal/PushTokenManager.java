/*
 * Fetches a Firebase push token through reflection and reports token changes to the event pipeline
 * as a tracking event. A lazily built Runnable is chosen once per process. It either asks
 * FirebaseInstanceId.getInstanceId() and listens on the returned Task, or calls getToken() through
 * SafetyUtil.runInBackground, and both paths hand the token to Melvalor.setFirebaseToken. enable,
 * acceptToken and flushPushToken run on the main thread and share enabled, pushToken and
 * previousToken. An accepted token moves the old one into previousToken, and flushPushToken sends
 * both and then clears previousToken.
 */
package com.melvalor.android.internal;

import com.melvalor.android.Melvalor;
import com.melvalor.android.internal.util.JsonUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class PushTokenManager {
    public static final String TAG = "l";

    /**
     * Re-read from ServiceLocator by initDependencies, so reinitialize picks up whatever instances
     * the locator currently holds.
     */
    public Settings settings;
    public MessageManager messageSender;
    /**
     * Gates acceptToken and flushPushToken; only enable sets it and disable clears it.
     */
    public boolean enabled;
    public String pushToken;
    /**
     * Holds the token replaced by the latest accepted one until a flush has reported it, after
     * which it becomes null.
     */
    public String previousToken;

    /**
     * Shared by all instances, so Firebase detection and method lookup run at most once, on the
     * first get. A null result is cached as well, so fetchPushToken stays a no-op afterwards when
     * Firebase is absent.
     */
    public static final ServiceLocator.LazyRunnable firebaseTokenFetcher = buildFetcher();

    public static ServiceLocator.LazyRunnable buildFetcher() {
        return new ServiceLocator.LazyRunnable() {
            @Override
            public Runnable create() {
                final Class firebaseInstanceIdClass;
                // FirebaseInstanceId is looked up by name so the library stays optional; if the
                // lookup fails, the whole fetcher is null.
                try {
                    // If the class with this name exists in the app's dependencies,
                    // we assume that the app uses Firebase
                    firebaseInstanceIdClass = Class.forName("com.google.firebase.iid.FirebaseInstanceId");
                } catch (Exception e) {
                    Logger.log(4000, TAG, null,
                            "Class FirebaseInstanceId not found. App not using Firebase," +
                                    " or an unsupported version.");
                    return null;
                }

                try {
                    // Touching a FirebaseMessaging constant checks that the messaging library is
                    // present too; an exception here also yields a null fetcher.
                    FirebaseMessaging.INSTANCE_ID_SCOPE.getClass();
                } catch (Exception e) {
                    Logger.log(4000, TAG, null,
                            "Class FirebaseMessaging not found. App not using Firebase Messaging," +
                                    " or an unsupported version.");
                    return null;
                }

                // The getInstanceId() path is tried first, and buildTokenRunnable is used only
                // when that path's methods cannot be resolved; if neither resolves, the fetcher is
                // null.
                Runnable fromInstanceId = buildInstanceIdRunnable(firebaseInstanceIdClass);
                if (fromInstanceId != null) return fromInstanceId;

                Runnable fromLatest = buildTokenRunnable(firebaseInstanceIdClass);
                if (fromLatest != null) return fromLatest;

                Logger.log(2000, TAG, null,
                        "Unable to fetch Firebase token");
                return null;
            }

        };
    }

    /**
     * Resolves every reflected method up front, so a library lacking getInstanceId or
     * InstanceIdResult.getToken makes this return null instead of failing on each run.
     */
    public static Runnable buildInstanceIdRunnable(final Class firebaseInstanceIdClass) {
        try {
            final Method getInstance = firebaseInstanceIdClass.getDeclaredMethod("getInstance");
            final Method getInstanceId = firebaseInstanceIdClass.getDeclaredMethod("getInstanceId");
            final Method getToken = Class.forName("com.google.firebase.iid.InstanceIdResult").getDeclaredMethod("getToken");
            // A dynamic proxy stands in for OnSuccessListener, so InstanceIdResult is only reached
            // through reflection; the handler treats the first argument as that result.
            final Object successListener = Proxy.newProxyInstance(
                    OnSuccessListener.class.getClassLoader(),
                    new Class[]{OnSuccessListener.class},
                    new InvocationHandler() {
                        // Handles completion of the firebaseInstanceId.getInstanceId() call
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            // Any failure here, including a null or mismatched result, is only
                            // logged, and no token is delivered for that request.
                            try {
                                // Call InstanceIdResult.getToken() on the result of getInstanceId()
                                String token = (String) getToken.invoke(args[0]);
                                Melvalor.getInstance().setFirebaseToken(token);
                            } catch (Exception e) {
                                Logger.log(2000, TAG, null,
                                        "Unable to fetch Firebase token");
                            }
                            return null;
                        }
                    }
            );
            // addOnSuccessListener is invoked reflectively as well, because the listener is held
            // as a plain Object.
            final Method addListener = Task.class.getDeclaredMethod("addOnSuccessListener", OnSuccessListener.class);
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        // Call FirebaseInstanceId.getInstance()
                        Object instance = getInstance.invoke(null);

                        // Call firebaseInstanceId.getInstanceId(), which returns a Task wrapper. The task
                        // will complete with a call to onSuccess, configured below.
                        Object instanceIdTask = getInstanceId.invoke(instance);

                        // Listen for completion, handled above by the success listener.
                        addListener.invoke(instanceIdTask, successListener);
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null,
                                "Unable to fetch Firebase token");
                    }
                }
            };
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fallback for a FirebaseInstanceId that exposes getToken() directly; returns null when either
     * method is missing.
     */
    public static Runnable buildTokenRunnable(final Class firebaseInstanceIdClass) {
        try {
            final Method getToken = firebaseInstanceIdClass.getDeclaredMethod("getToken");
            final Method getInstance = firebaseInstanceIdClass.getDeclaredMethod("getInstance");
            // The getInstance and getToken calls are wrapped so that run() passes them to
            // SafetyUtil.runInBackground rather than calling them on the caller's thread.
            final SafetyUtil.SafeRunnable fetchToken = new SafetyUtil.SafeRunnable() {
                @Override
                public void runSafely() {
                    try {
                        Object instance = getInstance.invoke(null);
                        String token = (String) getToken.invoke(instance);
                        Melvalor.getInstance().setFirebaseToken(token);
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null,
                                "Unable to fetch Firebase token");
                    }
                }
            };
            return new Runnable() {
                @Override
                public void run() {
                    SafetyUtil.runInBackground(fetchToken);
                }
            };
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends only when settings allow push, tracking is enabled and at least one token is held. A
     * null trackEvent from the store also skips the send and leaves previousToken in place.
     */
    public void flushPushToken() {
        SafetyUtil.checkMainThread();
        if (!isPushEnabled() || !enabled || (pushToken == null && previousToken == null)) {
            return;
        }
        JSONObject trackEvent = ((MelvalorImpl) ServiceLocator.getStateProvider().get()).createTrackEvent();
        if (trackEvent == null) return;

        // Add this information about this token to track the fact that it's been updated.
        JSONObject pushPin = new JSONObject();
        // Worked example: pushToken "abcd" with previousToken "wxyz" gives a GCM object holding
        // token "abcd" and previous "wxyz", stored as a string under _ptu with .se set to ptu.
        // After the first accepted token, previousToken is null, so only token is written.
        JSONObject gcm = new JSONObject();
        if (pushToken != null) JsonUtil.put(gcm, "token", pushToken);
        if(previousToken != null) JsonUtil.put(gcm, "previous", previousToken);
        JsonUtil.put(pushPin, "GCM", gcm);
        JsonUtil.put(trackEvent, "_ptu", pushPin.toString());
        JsonUtil.put(trackEvent, ".se", "ptu");

        Logger.log(3000, TAG, null, "Firebase push token update event");
        messageSender.sendEvent(trackEvent);
        // Clearing previousToken means the next flush reports only the current token; pushToken is
        // kept, so later flushes resend it.
        previousToken = null;
    }

    /**
     * Also run from the constructor, so settings and messageSender are set before any other method
     * reads them.
     */
    public final void initDependencies() {
        settings = ServiceLocator.getSettings();
        messageSender = ServiceLocator.getMessageManager();
    }

    public PushTokenManager() {
        initDependencies();
    }

    /**
     * This path only turns push off; turning it back on takes another enable() call.
     */
    public void onAppResume() {
        SafetyUtil.checkMainThread();
        // If push was enabled but push notifications are no longer allowed, disable and clear the tokens.
        if (enabled && !isPushEnabled()) {
            disable(true);
        }
    }

    public void reinitialize() {
        SafetyUtil.checkMainThread();
        initDependencies();
    }

    public void enable() {
        SafetyUtil.checkMainThread();
        // Repeated calls are ignored while enabled, so the token is fetched and flushed once per
        // enable.
        if (enabled) return;
        if (!isPushEnabled()) {
            // Push notifications are not allowed, so stay disabled and clear the tokens.
            disable(true);
        } else {
            enabled = true;
            // The fetch may deliver its token later through Melvalor.setFirebaseToken; the flush
            // right after reports whatever tokens are already held.
            fetchPushToken();
            flushPushToken();
        }
    }

    /**
     * Always disables tracking. When clearTokens is true, both tokens are cleared. When false,
     * they are kept.
     */
    public final void disable(boolean clearTokens) {
        SafetyUtil.checkMainThread();
        enabled = false;
        if (clearTokens) {
            pushToken = null;
            previousToken = null;
        }
    }

    /**
     * A stopped store clears the tokens, and a store that is not running keeps them; a running
     * store leaves the state as it is and never enables push here.
     */
    public void updateEnabledState() {
        SafetyUtil.checkMainThread();
        MelvalorImpl store = (MelvalorImpl) ServiceLocator.getStateProvider().get();
        if (store.isStopped()) {
            // Disable pushes and clear the tokens.
            disable(true);
        } else if (!store.isRunning()) {
            // Disable pushes but keep the tokens.
            disable(false);
        }
    }

    public final void fetchPushToken() {
        // The first call triggers the one-time Firebase detection; null means no usable Firebase
        // token method was found.
        Runnable fetcher = (Runnable) firebaseTokenFetcher.get();
        if (fetcher != null) fetcher.run();
    }

    public final boolean isPushEnabled() {
        SafetyUtil.checkMainThread();
        // A missing setting counts as push being disallowed.
        Boolean pushNotificationsEnabled = settings.getBoolean("usePushNotifications");
        return pushNotificationsEnabled != null && pushNotificationsEnabled;
    }

    public void acceptToken(final String token) {
        // Empty tokens are dropped before posting; the remaining checks run on the main thread
        // because they read and write the shared token fields.
        if (!StringUtil.isNotEmpty(token)) return;
        SafetyUtil.runOnMainThread(new SafetyUtil.SafeRunnable() {
            @Override
            public void runSafely() {
                SafetyUtil.checkMainThread();
                // Only accept tokens if push token tracking is enabled.
                if (!enabled) return;
                if (!isAcceptableToken(token)) {
                    return;
                }
                // A repeat of the current token is ignored, so previousToken is not overwritten
                // with the same value and no event is sent.
                if (token.equals(pushToken)) return;

                previousToken = pushToken;
                pushToken = token;
                // Only the first four characters are logged: "abcdef" logs as "abcd...", and a
                // shorter token such as "ab" is logged whole.
                Logger.log(3000, TAG, null, "Accepting token: " + token
                        .substring(0, Math.min(token.length(), 4)) + "...");
                flushPushToken();
            }
        });
    }

    public final boolean isAcceptableToken(String token) {
        // Rejects empty tokens and the two literal values MESSENGER and AP.
        return StringUtil.isNotEmpty(token) && !token.equals("MESSENGER") && !token.equals("AP");
    }
}

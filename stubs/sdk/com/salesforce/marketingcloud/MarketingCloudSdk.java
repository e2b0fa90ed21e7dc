// Stand-in for Salesforce Marketing Cloud's SDK entry point (com.salesforce.marketingcloud, served by no registry
// reachable here). Nothing is sent: init checks the config (an application id and an access token are needed),
// then makes the push and inbox managers over the app's context. requestSdk hands the SDK to its listener at once
// when it is ready and otherwise keeps the listener until a successful init, as the app relies on. A new init (a
// new start of the app) makes new managers; what they keep lives in the app's SharedPreferences.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.util.ArrayList;
import java.util.List;

public final class MarketingCloudSdk {
    private static final Object LOCK = new Object();
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static MarketingCloudSdk instance;
    private static boolean initializing;

    private final PushMessageManager pushMessageManager;
    private final InboxMessageManager inboxMessageManager;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        inboxMessageManager = new InboxMessageManager(context, config.inboxEnabled());
        pushMessageManager = new PushMessageManager(context, inboxMessageManager);
    }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        synchronized (LOCK) {
            initializing = true;
        }
        InitializationStatus status;
        List<WhenReadyListener> ready = new ArrayList<>();
        MarketingCloudSdk sdk = null;
        if (isBlank(config.applicationId()) || isBlank(config.accessToken())) {
            status = new InitializationStatus(false, "An application id and an access token are required.");
        } else {
            sdk = new MarketingCloudSdk(context.getApplicationContext(), config);
            status = new InitializationStatus(true, null);
        }
        synchronized (LOCK) {
            initializing = false;
            if (sdk != null) {
                instance = sdk;
                ready.addAll(waiting);
                waiting.clear();
            }
        }
        if (listener != null) {
            listener.complete(status);
        }
        for (WhenReadyListener whenReady : ready) {
            whenReady.ready(sdk);
        }
    }

    public static boolean isReady() {
        synchronized (LOCK) {
            return instance != null;
        }
    }

    public static boolean isInitializing() {
        synchronized (LOCK) {
            return initializing;
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (LOCK) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }
}

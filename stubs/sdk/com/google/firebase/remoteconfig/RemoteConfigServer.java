// Part of the Remote Config stand-in (com.google.firebase:firebase-config, not served by any registry): it stands
// for the Remote Config backend, which can't be reached from here. It holds the published template (parameter
// key to value) for the whole process, as the server outlives the app's starts. publish replaces the template;
// the running app's FirebaseRemoteConfig fetches what was published and, when it has update listeners, is told at
// once of the keys that changed (real-time updates). A run or a test publishes here what the console would.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigServer {
    private static Map<String, String> template = Collections.emptyMap();

    private RemoteConfigServer() {
    }

    public static void publish(Map<String, String> values) {
        synchronized (RemoteConfigServer.class) {
            template = Collections.unmodifiableMap(new HashMap<>(values));
        }
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException notStarted) {
            return;
        }
        FirebaseRemoteConfig.getInstance(app).templatePublished();
    }

    static synchronized Map<String, String> fetchTemplate() {
        return template;
    }
}

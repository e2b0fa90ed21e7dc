// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration (see FirebaseRemoteConfig): removes the
// listener that addOnConfigUpdateListener added.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}

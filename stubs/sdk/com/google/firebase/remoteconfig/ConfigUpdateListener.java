// Stand-in for Firebase Remote Config's ConfigUpdateListener (com.google.firebase:firebase-config, not served by
// any registry): told of each publish of the stand-in's config (see RemoteConfigServer).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}

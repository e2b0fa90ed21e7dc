// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException (com.google.firebase:firebase-config,
// not served by any registry): a failure on the device's side, such as a fetch that could not be made.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message, Code.UNKNOWN);
    }
}

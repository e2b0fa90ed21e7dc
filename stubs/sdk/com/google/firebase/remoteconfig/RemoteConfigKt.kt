// Stand-in for Firebase Remote Config's Kotlin operator (com.google.firebase:firebase-config, not served by any
// registry): `remoteConfig[key]` / `remoteConfig.get(key)` reads a value.
package com.google.firebase.remoteconfig

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)

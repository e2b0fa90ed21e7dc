// Stand-in for Firebase's Kotlin entry point `com.google.firebase.ktx.Firebase` (firebase-common-ktx, not served
// by any registry). The products hang their extension properties on it (see remoteconfig/ktx).
package com.google.firebase.ktx

object Firebase

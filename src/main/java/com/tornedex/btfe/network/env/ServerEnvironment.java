/*
 * Contract for a server environment that supplies a non-null base URL string.
 */
package com.tornedex.btfe.network.env;

import androidx.annotation.NonNull;

public interface ServerEnvironment {

    @NonNull
    String getBaseUrl();
}

/*
 * Lets work in progress, such as an Interceptor, be stopped by one call.
 */
package com.microblink;

public interface Cancelable {

    void cancel();
}

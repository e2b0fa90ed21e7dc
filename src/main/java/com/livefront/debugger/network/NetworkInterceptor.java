package com.livefront.debugger.network;

import okhttp3.Interceptor;

/**
 * An interceptor for network events.
 */
public interface NetworkInterceptor extends Interceptor {}

package com.livefront.debugger.network;

import okhttp3.w;

/**
 * An interceptor for network events.
 */
public interface NetworkInterceptor extends w {}

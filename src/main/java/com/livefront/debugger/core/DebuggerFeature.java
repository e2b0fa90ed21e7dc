package com.livefront.debugger.core;

/**
 * A debugger feature.
 */
public interface DebuggerFeature {}

package com.livefront.debugger.environment;

/**
 * Environment configuration for the app.
 */
public interface EnvironmentConfig {}

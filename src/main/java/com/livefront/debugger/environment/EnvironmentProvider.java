package com.livefront.debugger.environment;

/**
 * Provides the [EnvironmentConfig] for the app.
 */
public interface EnvironmentProvider {

    /**
     * Returns the app's EnvironmentConfig, as the interface description states.
     */
    EnvironmentConfig provideConfig();

}

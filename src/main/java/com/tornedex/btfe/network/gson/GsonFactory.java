/*
 * A Dagger Factory that produces a ReceiptResponseMapper from an ApplicationSettingsProvider.
 * Dagger calls create to obtain the factory, and get resolves the settings provider and passes it
 * to the static provideReceiptResponseMapper. That static method also lets code build a mapper
 * directly from a settings instance.
 */
package com.tornedex.btfe.network.gson;

import com.tornedex.btfe.service.settings.ApplicationSettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonFactory implements Factory<ReceiptResponseMapper> {

    public final Provider<ApplicationSettingsProvider> settingsProvider;

    public GsonFactory(Provider<ApplicationSettingsProvider> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static GsonFactory create(Provider<ApplicationSettingsProvider> settingsProvider) {
        return new GsonFactory(settingsProvider);
    }

    public static ReceiptResponseMapper provideReceiptResponseMapper(ApplicationSettingsProvider settingsProvider) {
        return new ReceiptResponseMapper(settingsProvider);
    }

    @Override
    public ReceiptResponseMapper get() {
        // Resolves the provider on each call and builds a new mapper every time; nothing here
        // caches the instance.
        return provideReceiptResponseMapper(settingsProvider.get());
    }
}

/*
 * Turns an EarningsClientFactory module and a Context provider into MissedEarningsClient values.
 * get resolves the context and calls createMissedEarningsClient through the static
 * provideMissedEarningsClient, which rejects a null result.
 */
package com.tornedex.btfe.blinkbase.di;

import android.content.Context;

import com.microblink.earnings.MissedEarningsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissedEarningsClientFactory implements Factory<MissedEarningsClient> {
    public final EarningsClientFactory module;
    public final Provider<Context> contextProvider;

    public MissedEarningsClientFactory(EarningsClientFactory module,
                                Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MissedEarningsClient get() {
        // There is no caching here, so each get builds a new client; the component keeps one
        // instance by wrapping this factory in DoubleCheck.
        return provideMissedEarningsClient(module, contextProvider.get());
    }

    public static MissedEarningsClientFactory create(EarningsClientFactory module,
                                          Provider<Context> contextProvider) {
        return new MissedEarningsClientFactory(module, contextProvider);
    }

    public static MissedEarningsClient provideMissedEarningsClient(EarningsClientFactory instance,
                                                            Context context) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.createMissedEarningsClient(context));
    }

}

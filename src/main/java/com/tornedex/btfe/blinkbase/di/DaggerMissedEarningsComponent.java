/*
 * Wires a MissedEarningsComponent. builder returns a ComponentBuilderImpl, whose build null-checks
 * both arguments and creates the implementation. At construction the implementation chains a
 * Context provider, read from AppComponent, into a MissedEarningsClientFactory wrapped by
 * DoubleCheck. getMissedEarningsClient therefore creates the client on its first call and returns
 * that same object afterwards.
 */
package com.tornedex.btfe.blinkbase.di;

import android.content.Context;

import com.tornedex.btfe.di.component.AppComponent;
import com.microblink.earnings.MissedEarningsClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerMissedEarningsComponent {

    public static final class MissedEarningsComponentImpl implements MissedEarningsComponent {
        public Provider<Context> contextProvider;

        public Provider<MissedEarningsClient> missedEarningsClientProvider;

        public final MissedEarningsComponentImpl missedEarningsComponentImpl = this;

        public MissedEarningsComponentImpl(EarningsClientFactory clientFactoryParam, AppComponent appComponentParam) {
            initialize(clientFactoryParam, appComponentParam);
        }

        /**
         * contextProvider must be assigned before the next line hands it to the client factory.
         */
        public final void initialize(EarningsClientFactory clientFactory, AppComponent appComponent) {
            this.contextProvider = new ContextProvider(appComponent);
            // DoubleCheck memoizes the first client, so createMissedEarningsClient runs at most
            // once per component, even across threads.
            this.missedEarningsClientProvider = DoubleCheck.provider(MissedEarningsClientFactory.create(clientFactory, contextProvider));
        }

        @Override
        public MissedEarningsClient getMissedEarningsClient() {
            return missedEarningsClientProvider.get();
        }

        public static final class ContextProvider implements Provider<Context> {
            public final AppComponent appComponent;

            public ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Reads the context from AppComponent on every call; a null raises
                // NullPointerException instead of being passed on.
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }
    }

    public static final class ComponentBuilderImpl implements MissedEarningsComponent.ComponentBuilder {
        @Override
        public MissedEarningsComponent build(AppComponent appComponent, EarningsClientFactory clientFactory) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(clientFactory);
            return new MissedEarningsComponentImpl(clientFactory, appComponent);
        }
    }

    public static MissedEarningsComponent.ComponentBuilder builder() {
        return new ComponentBuilderImpl();
    }
}

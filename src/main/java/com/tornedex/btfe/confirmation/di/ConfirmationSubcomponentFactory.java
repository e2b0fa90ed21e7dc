/*
 * Supplies the confirmation subcomponent through a two-step path: the static factory() returns a
 * new factory on each call, and that factory's build() checks the app component before wrapping it
 * in a SubcomponentImpl.
 */
package com.tornedex.btfe.confirmation.di;

import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

public abstract class ConfirmationSubcomponentFactory {
    public static ConfirmationSubcomponent.SubcomponentFactory factory() {
        return new SubcomponentFactoryImpl();
    }

    public static final class SubcomponentFactoryImpl implements ConfirmationSubcomponent.SubcomponentFactory {
        public SubcomponentFactoryImpl() { }

        @Override
        public ConfirmationSubcomponent build(AppComponent appComponent) {
            // A null app component throws NullPointerException here, at build time, rather than
            // later when the subcomponent is used.
            Preconditions.checkNotNull(appComponent);
            return new SubcomponentImpl(appComponent);
        }
    }

    public static final class SubcomponentImpl implements ConfirmationSubcomponent {
        public final SubcomponentImpl self = this;

        public SubcomponentImpl(AppComponent appComponent) {
            // no dependencies
        }
    }
}

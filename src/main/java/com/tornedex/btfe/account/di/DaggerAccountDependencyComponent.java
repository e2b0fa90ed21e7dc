/*
 * Builds an AccountDependencyComponent: builder returns a new field-less Factory, whose create
 * rejects a null app component and then wraps it in a new ComponentImpl that stores it.
 */
package com.tornedex.btfe.account.di;

import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds the account feature's AccountDependencyComponent from the app component.
 */
public final class DaggerAccountDependencyComponent {
    private DaggerAccountDependencyComponent() {
    }

    public static AccountDependencyComponent.Builder builder() {
        return new Factory();
    }

    private static final class Factory implements AccountDependencyComponent.Builder {
        @Override
        public AccountDependencyComponent create(AppComponent appComponent) {
            // A null appComponent throws here, so no ComponentImpl is ever constructed around
            // null.
            Preconditions.checkNotNull(appComponent);
            return new ComponentImpl(appComponent);
        }
    }

    private static final class ComponentImpl implements AccountDependencyComponent {
        private final AppComponent appComponent;

        private ComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }
}

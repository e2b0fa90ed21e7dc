/*
 * Creates GiveCreditFragmentComponent instances: factory() returns a new Factory on each call, and
 * its create wraps a non-null AppComponent in GiveCreditComponentImpl, which keeps no reference to
 * it.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

public abstract class DaggerGiveCreditComponent {
    public static GiveCreditFragmentComponent.Factory factory() {
        return new Factory();
    }

    public static final class Factory implements GiveCreditFragmentComponent.Factory {
        public Factory() {
        }

        @Override // com.tornedex.btfe.earnings.di.GiveCreditFragmentComponent.Factory
        public GiveCreditFragmentComponent create(AppComponent appComponent) {
            // A null AppComponent throws NullPointerException here, before any component is built.
            Preconditions.checkNotNull(appComponent);
            return new GiveCreditComponentImpl(appComponent);
        }
    }

    public static final class GiveCreditComponentImpl implements GiveCreditFragmentComponent {
        /**
         * Always refers to this same instance.
         */
        public final GiveCreditComponentImpl self;

        public GiveCreditComponentImpl(AppComponent appComponent) {
            this.self = this;
        }
    }
}

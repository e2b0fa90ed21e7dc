/*
 * Provides the AppDependencies implementation: builder() hands out a SubcomponentBuilder, whose
 * build null-checks the AppComponent and returns a new SubcomponentImpl. The impl holds no state
 * beyond a field pointing at itself.
 */
package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

public abstract class OnboardingComponents {

    public static AppDependencies.Builder builder() {
        // Null selects the BuilderMarker overload, which just delegates to the no-argument
        // constructor.
        return new SubcomponentBuilder(null);
    }

    public static final class SubcomponentImpl implements AppDependencies {

        // Reference to this component instance.
        public final SubcomponentImpl subcomponentImpl = this;

        public SubcomponentImpl(AppComponent appComponent, SubcomponentMarker marker) {
            this(appComponent);
        }

        public SubcomponentImpl(AppComponent appComponent) {
        }
    }

    public static final class SubcomponentBuilder implements AppDependencies.Builder {

        public SubcomponentBuilder(BuilderMarker marker) {
            this();
        }

        public SubcomponentBuilder() {
        }

        @Override
        public AppDependencies build(AppComponent appComponent) {
            // A null AppComponent throws NullPointerException here, before any impl is created.
            Preconditions.checkNotNull(appComponent);
            return new SubcomponentImpl(appComponent, null);
        }
    }

}

/*
 * Builds the injector for AppPreviewDialogFragment. builder() returns a FragmentComponentFactory,
 * whose create null-checks its three inputs and returns a FragmentComponent holding the
 * AppComponent. Each inject call makes a new AppPreviewViewModel.Factory from the app component's
 * analytics service and hands it to the fragment through ProgressFragmentMembersInjector.
 */
package com.tornedex.btfe.onboarding.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.onboarding.ui.fragment.AppPreviewDialogFragment;
import com.tornedex.btfe.onboarding.ui.fragment.ProgressFragmentMembersInjector;
import com.tornedex.btfe.onboarding.viewmodel.AppPreviewViewModel;

import dagger.internal.Preconditions;

public abstract class ScreenComponentFactory {

    public static AppPreviewComponent.Factory builder() {
        // Null selects the ScreenMarker overload, which only delegates to the no-argument
        // constructor.
        return new FragmentComponentFactory(null);
    }

    public static final class FragmentComponent implements AppPreviewComponent {

        // Reference to this component instance.
        public final FragmentComponent fragmentComponent = this;

        /**
         * Read on every injection for the analytics service; final, so a component stays bound to
         * the AppComponent it was created with.
         */
        public final AppComponent appComponent;

        public FragmentComponent(AppComponent appComponent, AppDependencies deps,
                                 ActivityComponent activityComponent, ComponentMarker marker) {
            // The marker is not read; create passes null, and this overload delegates to the
            // three-argument constructor.
            this(appComponent, deps, activityComponent);
        }

        public FragmentComponent(AppComponent appComponent, AppDependencies deps,
                                 ActivityComponent activityComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(AppPreviewDialogFragment fragment) {
            injectAppPreviewDialogFragment(fragment);
        }

        public final AppPreviewViewModel.Factory appPreviewViewModelFactory() {
            // Built fresh on each call, so separate injections never share a factory;
            // checkNotNullFromComponent throws NullPointerException if getAnalyticsService returns
            // null.
            return new AppPreviewViewModel.Factory(
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()));
        }

        public final AppPreviewDialogFragment injectAppPreviewDialogFragment(AppPreviewDialogFragment fragment) {
            // The view-model factory is fully built before injectViewModelFactory runs, so a null
            // analytics service fails with the fragment untouched.
            ProgressFragmentMembersInjector.injectViewModelFactory(fragment, appPreviewViewModelFactory());
            return fragment;
        }
    }

    public static final class FragmentComponentFactory implements AppPreviewComponent.Factory {

        public FragmentComponentFactory(ScreenMarker marker) {
            this();
        }

        public FragmentComponentFactory() {
        }

        @Override
        public AppPreviewComponent create(AppComponent appComponent, AppDependencies deps,
                                          ActivityComponent activityComponent) {
            // All three inputs must be non-null for create to return; the checks run in argument
            // order, so a null AppComponent is reported first.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(activityComponent);
            return new FragmentComponent(appComponent, deps, activityComponent, null);
        }
    }

}

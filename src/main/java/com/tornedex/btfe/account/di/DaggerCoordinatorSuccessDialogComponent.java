/*
 * Builds the object graph for the coordinator sign-up success dialog and gives the fragment its
 * view model factory. builder() returns a Factory. Its create() throws NullPointerException if any
 * of the three components is null, and otherwise returns a ComponentImpl. Injecting the fragment
 * then reads the analytics service and settings provider from the app component and wraps them in
 * a CoordinatorViewModel.Factory.
 */
package com.tornedex.btfe.account.di;

import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogFragment;
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogFragmentInjector;
import com.tornedex.btfe.account.viewmodel.CoordinatorViewModel;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds the CoordinatorSuccessDialogComponent: it gives the success sheet its view model factory.
 */
public final class DaggerCoordinatorSuccessDialogComponent {
    /**
     * Private, so the component is only reached through builder().
     */
    private DaggerCoordinatorSuccessDialogComponent() {
    }

    public static CoordinatorSuccessDialogComponent.Builder builder() {
        return new Factory();
    }

    private static final class Factory implements CoordinatorSuccessDialogComponent.Builder {
        @Override
        public CoordinatorSuccessDialogComponent create(AppComponent appComponent,
                AccountDependencyComponent accountComponent, ActivityComponent activityComponent) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(accountComponent);
            Preconditions.checkNotNull(activityComponent);
            return new ComponentImpl(appComponent);
        }
    }

    private static final class ComponentImpl implements CoordinatorSuccessDialogComponent {
        private final AppComponent appComponent;

        private ComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void injectCoordinatorSuccessDialogFragment(CoordinatorSuccessDialogFragment fragment) {
            // A new view model factory is made on every injection, so two dialog fragments never
            // hold the same one. A null from either getter throws NullPointerException before the
            // fragment is changed.
            CoordinatorSuccessDialogFragmentInjector.injectViewModelFactory(fragment,
                    new CoordinatorViewModel.Factory(
                            Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
                            Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider())));
        }
    }
}

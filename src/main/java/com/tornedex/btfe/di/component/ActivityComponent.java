/*
 * Declares what an activity-level graph exposes: the Activity, its Lifecycle and a
 * LocationService, plus member injection for the splash and give-credit activities. Factory.create
 * takes the application's AppComponent and an ActivityModule, so an AppComponent must be built
 * before any activity graph.
 */
package com.tornedex.btfe.di.component;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.di.module.ActivityModule;
import com.tornedex.btfe.service.location.LocationService;
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity;
import com.tornedex.btfe.ui.splash.SplashScreenActivity;

public interface ActivityComponent {

    interface Factory {
        ActivityComponent create(
                AppComponent appComponent,
                ActivityModule activityModule
        );
    }

    Lifecycle getLifecycle();

    Activity getActivity();

    LocationService getLocationService();

    // Activity injectors
    void injectSplashActivity(SplashScreenActivity splashActivity);

    void injectGiveCreditActivity(GiveCreditContainerActivity giveCreditActivity);
}

// Stand-in for Melvalor's app state (see com/melvalor/android/Melvalor.java): "active" while an activity of the app
// is resumed, else "background"; it resumes and pauses the global tracking context to match, and hands the
// resumed activity's intent to it (a click on one of Melvalor's notifications carries its "evg-eid" extra).
package com.melvalor.android.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppState {
    private int resumed;

    public synchronized String getState() {
        return resumed > 0 ? "active" : "background";
    }

    void follow(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (AppState.this) {
                    resumed++;
                }
                ServiceLocator.getContextTracker().resume();
                ServiceLocator.getContextTracker().handleNotificationIntent(activity.getIntent());
                ServiceLocator.getPushTokenManager().onAppResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                synchronized (AppState.this) {
                    resumed = Math.max(0, resumed - 1);
                }
                ServiceLocator.getContextTracker().pause();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

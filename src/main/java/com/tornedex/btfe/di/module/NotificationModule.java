/*
 * Static helper that asks AppModule for a NotificationManagerCompat for the given Context and
 * throws NullPointerException on a null result.
 */
package com.tornedex.btfe.di.module;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationModule implements Factory<NotificationManagerCompat> {
    public static NotificationManagerCompat provideNotificationManager(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationManager(context));
    }
}

/*
 * Exception for location services being turned off that carries a PendingIntent for the handler to
 * use.
 */
package com.tornedex.btfe.processor.exception

import android.app.PendingIntent

class LocationServicesDisabledException(private val pendingIntent: PendingIntent) :
    Exception("Location services are turned off on the device") {

    fun getPendingIntent(): PendingIntent = pendingIntent
}

/*
 * Exception for location permission not being granted; it carries no extra data.
 */
package com.tornedex.btfe.processor.exception

class MissingLocationPermissionException :
    Exception("User has not granted location service permissions")

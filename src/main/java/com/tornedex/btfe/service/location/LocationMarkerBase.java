/*
 * Abstract class with no members, so extending it adds no behavior.
 */
package com.tornedex.btfe.service.location;

public abstract class LocationMarkerBase {}

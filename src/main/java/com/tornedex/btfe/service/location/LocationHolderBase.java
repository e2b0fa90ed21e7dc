/*
 * Empty abstract class; subclasses inherit no fields or methods from it.
 */
package com.tornedex.btfe.service.location;

public abstract class LocationHolderBase {}

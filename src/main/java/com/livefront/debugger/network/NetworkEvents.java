/*
 * Declares an empty abstract base type for network events.
 */
package com.livefront.debugger.network;

public abstract class NetworkEvents {}

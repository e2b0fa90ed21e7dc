package com.livefront.debugger.network

/**
 * Rewrites a recorded request or response body before the network debugger keeps it.
 */
typealias Scrubber = (String) -> String

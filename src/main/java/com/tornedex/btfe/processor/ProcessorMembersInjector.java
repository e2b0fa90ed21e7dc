/*
 * Static setter that stores a NonFatalLogger in an ActionProcessor's nonFatalLogger field. A later
 * call overwrites any earlier value.
 */
package com.tornedex.btfe.processor;

import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

public abstract class ProcessorMembersInjector implements MembersInjector<ActionProcessor> {

    public static void injectNonFatalLogger(ActionProcessor instance,
            NonFatalLogger nonFatalLogger) {
        instance.nonFatalLogger = nonFatalLogger;
    }
}

package com.livefront.debugger.core;

/**
 * Provides essential dependencies for the debugger.
 */
public interface DebuggerProvider {

    /**
     * One Holder instance shared by all readers of DebuggerProvider.HOLDER.
     */
    Holder HOLDER = Holder.INSTANCE;

    /**
     * Provides the controller that will be used to summon the debugger.
     */
    DebuggerController provideController();

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}

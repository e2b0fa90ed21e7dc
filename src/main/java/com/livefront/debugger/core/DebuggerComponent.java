package com.livefront.debugger.core;

/**
 * A debugger component.
 */
public interface DebuggerComponent extends DebuggerFeature {}

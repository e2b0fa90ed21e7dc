/*
 * Sets the processor field of a ProcessorViewFragment by direct assignment, replacing any earlier
 * value.
 */
package com.tornedex.btfe.ui.common;

import com.tornedex.btfe.processor.ActionProcessor;

import dagger.MembersInjector;

public abstract class BaseDialog_MembersInjector implements MembersInjector<ProcessorViewFragment> {
  public static void injectProcessor(ProcessorViewFragment instance, ActionProcessor processor) {
    instance.processor = processor;
  }
}

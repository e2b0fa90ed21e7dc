/*
 * Sets the processor field of a BaseProcessorFragment by direct assignment; a second call
 * overwrites the first.
 */
package com.tornedex.btfe.ui.common;

import com.tornedex.btfe.processor.ActionProcessor;

import dagger.MembersInjector;

public abstract class BaseScreen_MembersInjector implements MembersInjector<BaseProcessorFragment> {
  public static void injectProcessor(BaseProcessorFragment instance, ActionProcessor processor) {
    instance.processor = processor;
  }
}

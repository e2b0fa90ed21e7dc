/*
 * Sets two fields of a BaseActivity2 by direct assignment, in any order: the DebuggerController
 * goes into debuggerInputDelegate and the ActionProcessor into processor.
 */
package com.tornedex.btfe.ui.common;

import com.tornedex.btfe.processor.ActionProcessor;
import com.livefront.debugger.core.DebuggerController;

import dagger.MembersInjector;

public abstract class BaseFragment_MembersInjector implements MembersInjector<BaseActivity2> {
  public static void injectDebugger(BaseActivity2 instance, DebuggerController debugger) {
    instance.debuggerInputDelegate = debugger;
  }

  public static void injectProcessor(BaseActivity2 instance, ActionProcessor processor) {
    instance.processor = processor;
  }
}

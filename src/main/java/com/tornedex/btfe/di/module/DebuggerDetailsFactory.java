/*
 * Supplies the debugger's DetailsComponent from DebuggerModule.provideDebuggerDetails, with no
 * inputs; DebuggerCoreFactory takes this type as its details part.
 */
package com.tornedex.btfe.di.module;

import com.livefront.debugger.details.DetailsComponent;

public final class DebuggerDetailsFactory implements dagger.internal.Factory<DetailsComponent> {
  public final DebuggerModule debuggerModule;

  public DebuggerDetailsFactory(DebuggerModule debuggerModule) {
    this.debuggerModule = debuggerModule;
  }

  @Override
  public DetailsComponent get() {
    return provideDebuggerDetails(debuggerModule);
  }

  public static DebuggerDetailsFactory create(DebuggerModule debuggerModule) {
    return new DebuggerDetailsFactory(debuggerModule);
  }

  public static DetailsComponent provideDebuggerDetails(DebuggerModule instance) {
    // A null return throws NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDebuggerDetails());
  }
}

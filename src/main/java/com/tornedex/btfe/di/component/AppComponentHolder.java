package com.tornedex.btfe.di.component;

/**
 * Exposes the application-wide AppComponent.
 */
public interface AppComponentHolder {
    /**
     * Scoped singletons live per component instance, so returning different components would
     * duplicate them.
     */
    AppComponent appComponent();
}

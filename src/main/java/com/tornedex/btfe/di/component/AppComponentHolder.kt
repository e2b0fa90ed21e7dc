package com.tornedex.btfe.di.component

/**
 * Exposes the application-wide AppComponent.
 */
interface AppComponentHolder {
    /**
     * Scoped singletons live per component instance, so returning different components would
     * duplicate them.
     */
    val appComponent: AppComponent
}

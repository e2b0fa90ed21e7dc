/*
 * Lazily builds one ScanComponent2 from the holder registered through initialize and from
 * DependencyHolder's app component. initialize must run before the first getComponent call,
 * because the lazy block reads the lateinit holder.
 */
package com.tornedex.btfe.scan.di

import android.annotation.SuppressLint
import com.tornedex.btfe.blinkbase.di.DependencyHolder
import com.tornedex.btfe.di.component.AppComponentHolder

@SuppressLint("StaticFieldLeak")
object ScanComponentProvider2 {

    /**
     * Built once on first access, so later initialize calls never rebuild it.
     */
    private val componentLazy: Lazy<ScanComponent2> = lazy {
        val factory = ScanComponentProvider.factory()
        factory.createComponent(
            appComponentHolder.appComponent, DependencyHolder.appComponent,
        )
    }

    private lateinit var appComponentHolder: AppComponentHolder

    fun initialize(appComponentHolder: AppComponentHolder) {
        DependencyHolder.setComponentHolder(appComponentHolder)
        // Only the first holder is kept; later calls still forward to DependencyHolder.
        if (::appComponentHolder.isInitialized) return
        this.appComponentHolder = appComponentHolder
    }

    fun getComponent() = componentLazy.value
}

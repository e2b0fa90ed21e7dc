/*
 * Registers a loader with Glide that turns MarkerModel requests into Bitmaps through
 * MarkerModelLoaderFactory; append places it after the loaders already registered for that model
 * type.
 */
package com.tornedex.btfe.utility.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BTFEAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            MarkerModel::class.java,
            Bitmap::class.java,
            MarkerModelLoaderFactory(context)
        )
    }
}

/*
 * Gives Glide a new MarkerModelLoader bound to the stored context each time it builds loaders;
 * nothing is held, so teardown does nothing.
 */
package com.tornedex.btfe.utility.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class MarkerModelLoaderFactory(val context: Context) : ModelLoaderFactory<MarkerModel, Bitmap> {
    override fun build(mutliModelLoaderFactory: MultiModelLoaderFactory) = MarkerModelLoader(context)

    override fun teardown() = Unit
}

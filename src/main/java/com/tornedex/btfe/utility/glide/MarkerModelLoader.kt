package com.tornedex.btfe.utility.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class MarkerModelLoader(
    private val context: Context
) : ModelLoader<MarkerModel, Bitmap> {
    /**
     * The cache key is built from the binding, font scale, dark mode and version. The
     * markerBitmapCreator is not part of it.
     */
    override fun buildLoadData(
        model: MarkerModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> = ModelLoader.LoadData(
        // The version code is part of the cache key, so bitmaps cached under another version are not reused.
        ObjectKey(
            MapMarkerModelKey(
                markerBinding = model.markerBinding,
                fontScale = model.fontScale,
                darkMode = model.darkMode,
                versionCode = 2025031302
            )
        ),
        ContextBitmapFetcher(context, model)
    )

    /**
     * As a data class, equal fields give equal keys. Cache hits therefore depend on markerBinding
     * having its own equals and hashCode.
     */
    data class MapMarkerModelKey(
        val markerBinding: Any?,
        val fontScale: Float?,
        val darkMode: Boolean?,
        val versionCode: Int
    )

    /**
     * Accepts every MarkerModel.
     */
    override fun handles(model: MarkerModel) = true
}

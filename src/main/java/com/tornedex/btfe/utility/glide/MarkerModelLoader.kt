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
     * The cache key is built from the markerBitmapCreator (the marker's view type), the binding,
     * font scale, dark mode and version.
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
                markerBitmapCreator = model.markerBitmapCreator,
                markerBinding = model.markerBinding,
                fontScale = model.fontScale,
                darkMode = model.darkMode,
                versionCode = 2025031302
            )
        ),
        ContextBitmapFetcher(context, model)
    )

    /**
     * As a data class, equal fields give equal keys. Cache hits therefore depend on
     * markerBitmapCreator and markerBinding having their own equals and hashCode.
     */
    data class MapMarkerModelKey(
        val markerBitmapCreator: BitmapLoader,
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

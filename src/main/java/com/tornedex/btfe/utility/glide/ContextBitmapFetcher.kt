/*
 * Produces a marker Bitmap for Glide by having the MarkerModel's BitmapLoader render its binding
 * in a Context whose configuration carries the model's font scale and night mode. The Bitmap is
 * made synchronously inside loadData and handed straight to the callback, so cancel and cleanup
 * have nothing to do, and the source is reported as local.
 */
package com.tornedex.btfe.utility.glide

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class ContextBitmapFetcher(private val context: Context,
                           private val markerModel: MarkerModel
) : DataFetcher<Bitmap> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        // The configuration starts from defaults and changes only the fields the model sets.
        val contextConfiguration = Configuration()
        contextConfiguration.setToDefaults()

        if (markerModel.fontScale != null) {
            contextConfiguration.fontScale = markerModel.fontScale
        }

        if (markerModel.darkMode != null) {
            // Only the night bits of uiMode change: the mask clears them and YES or NO is or-ed
            // in, leaving the other uiMode bits as they were.
            contextConfiguration.uiMode = (contextConfiguration.uiMode and UI_MODE_NIGHT_MASK.inv()) or
                    if (markerModel.darkMode) UI_MODE_NIGHT_YES else UI_MODE_NIGHT_NO
        }

        callback.onDataReady(
            markerModel.markerBitmapCreator.loadBitmap(
                context.createConfigurationContext(contextConfiguration),
                markerModel.markerBinding
            )
        )
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun cleanup() = Unit

    override fun cancel() = Unit
}

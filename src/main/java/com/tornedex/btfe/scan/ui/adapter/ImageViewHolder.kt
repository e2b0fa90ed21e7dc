/*
 * Loads a scan result image into the row's ImageView through Glide. The image is cropped to fill
 * the view, and a black placeholder shows until loading ends.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tornedex.btfe.scan.databinding.ScanResultHolderBinding

class ImageViewHolder(val binding: ScanResultHolderBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both binds apply the same options and differ only in source.
     */
    fun bindBitmap(bitmap: Bitmap) {
        // Using Glide.with on the item view ties the request to that view's host lifecycle.
        Glide.with(itemView)
            .load(bitmap)
            .centerCrop()
            .placeholder(ColorDrawable(Color.BLACK))
            .into(binding.resultImage)
    }

    fun bindUri(fileUri: String) {
        // Glide resolves the string as the source model, for example a file path or URI.
        Glide.with(itemView)
            .load(fileUri)
            .centerCrop()
            .placeholder(ColorDrawable(Color.BLACK))
            .into(binding.resultImage)
    }

}

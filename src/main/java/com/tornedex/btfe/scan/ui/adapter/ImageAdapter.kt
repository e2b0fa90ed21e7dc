/*
 * Shows scan result images in a list at one fixed height. Each item is a file URI string loaded by
 * Glide, or null, which means the row shows the cached bitmap. setCachedBitmap must be called
 * before any null item is bound, because reading the unset lateinit field throws.
 */
package com.tornedex.btfe.scan.ui.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.scan.databinding.ScanResultHolderBinding

class ImageAdapter(private val itemHeight: Int) : RecyclerView.Adapter<ImageViewHolder>() {
    private var items: List<String?> = listOf()
    /**
     * Calling setCachedBitmap does not trigger a rebind, so rows that are already bound keep their
     * old image until they are bound again.
     */
    private lateinit var cachedBitmap: Bitmap

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val fileUri = items[position]

        if (fileUri == null) {
            holder.bindBitmap(cachedBitmap)
            return
        }

        holder.bindUri(fileUri)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ScanResultHolderBinding.inflate(parent.layoutInflater, parent, false)

        val resultImageView = binding.resultImage
        val params = resultImageView.layoutParams

        // Applied once when the holder is created, so every row gets the same height whatever the
        // image size.
        params.height = itemHeight
        resultImageView.layoutParams = params

        return ImageViewHolder(binding)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        super.onViewRecycled(holder)
        // Clearing cancels any pending load and releases the image, so a reused view does not
        // briefly show the previous row's picture.
        Glide.with(holder.binding.resultImage).clear(holder.binding.resultImage)
    }

    fun setItems(value: List<String?>) {
        items = value
        // Rebinds every row, because no diffing is done.
        notifyDataSetChanged()
    }

    fun setCachedBitmap(value: Bitmap) {
        cachedBitmap = value
    }

}

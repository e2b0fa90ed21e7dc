package com.tornedex.btfe.utility.glide

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * Equality and hash use only viewClass. Creators for the same view class are equal whatever
 * lambdas they hold.
 */
class ViewBitmapCreator(
    val viewClass: Class<*>,
    private val constructor: (Context) -> View,
    private val binder: (View, Any?) -> Unit
) : BitmapLoader {
    override fun loadBitmap(context: Context, markerBinding: Any?): Bitmap {
        val view = constructor.invoke(context)
        binder.invoke(view, markerBinding)

        // Measure and layout the view, then draw it to a bitmap
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // An UNSPECIFIED spec lets the view take the size it asks for.
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // drawToBitmap needs a view that has been laid out, which the layout call above ensures.
        return view.drawToBitmap()
    }

    override fun equals(other: Any?): Boolean {
        return other is ViewBitmapCreator && this.viewClass == other.viewClass
    }

    override fun hashCode(): Int {
        return viewClass.hashCode()
    }

    // Glide's disk cache key is the marker key's text, so it names the view class as equals does.
    override fun toString(): String = "ViewBitmapCreator(viewClass=${viewClass.name})"
}

/*
 * Turns Glide's RequestListener into a Boolean callback: true when the drawable is ready, false
 * when the load fails. Every other function here goes through setLoadListener, so each installs
 * the same kind of listener; onLoadComplete and onLoaded call back only on success.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun RequestBuilder<Drawable>.setLoadListener(callback: (Boolean) -> Unit): RequestBuilder<Drawable> =
    listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            callback(false)
            // Returning false lets Glide go on with its normal failure handling, such as showing
            // the error drawable on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            callback(true)
            // Returning false lets Glide still hand the resource to the target, so the image is
            // displayed.
            return false
        }
    })

fun RequestBuilder<Drawable>.addLoadListener(callback: (Boolean) -> Unit) = setLoadListener(callback)

fun RequestBuilder<Drawable>.addListener(onResult: (Boolean) -> Unit) = setLoadListener(onResult)

fun RequestBuilder<Drawable>.loadWithCallback(callback: (Boolean) -> Unit) = setLoadListener(callback)

fun RequestBuilder<Drawable>.withLoadListener(callback: (Boolean) -> Unit) = setLoadListener(callback)

/** [onReady] runs once the image has loaded; nothing runs when the load fails. */
fun RequestBuilder<Drawable>.onLoadComplete(onReady: () -> Unit) = setLoadListener { if (it) onReady() }

fun RequestBuilder<Drawable>.onLoaded(onReady: () -> Unit) = onLoadComplete(onReady)

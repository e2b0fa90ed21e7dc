package com.tornedex.btfe.confirmation.ui.opengl

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Plays an earnings animation video in a TextureView. The video would be drawn through a GL fragment
 * shader; no GL renderer is had here, so this plain stand-in keeps the shader source and plays the
 * video straight to the view's surface. It reports when the video starts and when it ends.
 */
class ShaderTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val videoFinished = PublishRelay.create<Unit>()
    private var player: MediaPlayer? = null
    private var onVideoStart: (() -> Unit)? = null
    private var fragmentShader: String? = null

    val videoFinishedObservable: Observable<Unit> = videoFinished.hide()

    init {
        surfaceTextureListener = this
    }

    fun setFragmentShader(shader: String?) {
        fragmentShader = shader
    }

    /** The descriptor may be closed once this returns: the player has taken its own copy. */
    fun setVideoFromFile(descriptor: AssetFileDescriptor) {
        release()
        player = MediaPlayer().apply {
            setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            setOnCompletionListener { videoFinished.accept(Unit) }
            setOnPreparedListener {
                it.start()
                onVideoStart?.invoke()
            }
            surfaceTexture?.let { texture -> setSurface(Surface(texture)) }
            prepareAsync()
        }
    }

    fun doOnVideoStart(block: () -> Unit) {
        onVideoStart = block
    }

    /** Stops the video; a stopped video counts as finished for whoever waits on its end. */
    fun stop() {
        release()
        videoFinished.accept(Unit)
    }

    private fun release() {
        player?.release()
        player = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        player?.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}

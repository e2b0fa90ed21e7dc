/*
 * Hosts a camera barcode recognizer view that fills this layout, drives it from the host's
 * lifecycle, and reports what happens as ScanEvent values on a single stream. Decoded barcodes,
 * pauses and torch results all pass through the same relay, so subscribers see them interleaved.
 * Torch state is shared with the camera callback thread and is kept consistent by a lock plus a
 * pause counter.
 */
package com.tornedex.btfe.missingearnings.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay3.PublishRelay
import com.microblink.barcode.DefaultDecoderFactory
import com.microblink.barcode.MetadataCallbacks
import com.microblink.barcode.RecognizerBundle
import com.microblink.barcode.RecognizerView
import com.microblink.camera.hardware.orientation.Orientation
import com.microblink.camera.view.CameraAspectMode
import com.microblink.camera.view.CameraEventsListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import android.graphics.Rect
import timber.log.Timber

/** Wrapper for the Microblink barcode scanning library. */
internal class BarcodeScanner
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

  // Last torch state the camera confirmed, reset to false on every pause. It is volatile so the
  // unlocked reads in toggleTorch and its error fallback see the latest write.
  @Volatile private var torchActive = false
  // Guards torchActive and pauseGeneration against the camera callback thread.
  private val torchLock = Any()
  // Counts pauses. A torch request compares the value it captured at the start with the current
  // one to tell whether a pause happened while it was in flight.
  private var pauseGeneration = 0
  internal val recognizerView = RecognizerView(context)
  private val eventRelay = PublishRelay.create<ScanEvent>()
  // Read-only view of the relay, so subscribers cannot push events of their own.
  val eventStream: Observable<ScanEvent> = eventRelay.hide()
  // Holds only the torch subscriptions and is disposed in onDestroy. After that,
  // CompositeDisposable disposes any newly added subscription at once.
  private val disposables = CompositeDisposable()

  init {
    addView(recognizerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    setupRecognizerView()

    // Only a LifecycleOwner context registers the observer. Otherwise none of the lifecycle
    // overrides run, and this class never creates, starts or resumes the recognizer view.
    val owner = context as? LifecycleOwner
    owner?.lifecycle?.addObserver(this)
  }

  fun pauseScanning() {
    recognizerView.pauseScanning()
  }

  fun toggleTorch() {
    // Without torch support nothing is requested and no event is emitted.
    if (recognizerView.isCameraTorchSupported) {
      val generation = synchronized(torchLock) { pauseGeneration }
      // Asks for the opposite of the current state. Example: torchActive is false and generation 0
      // is captured, so true is requested. If onPause runs before the camera answers, the counter
      // becomes 1, the check below fails, and the event reports false instead of true.
      torchToggleSingle(!torchActive)
          .subscribeOn(Schedulers.io())
          .map {
            // torchActive changes only after the camera reports success, and only if no pause
            // came in between.
            val state = synchronized(torchLock) {
              if (generation == pauseGeneration) torchActive = it
              torchActive
            }
            return@map ScanEvent.LibraryToggledTorch(state)
          }
          .onErrorReturn { return@onErrorReturn ScanEvent.LibraryToggledTorch(torchActive) }
          .subscribe(eventRelay)
          .addTo(disposables)
    }
  }

  // Bridges the camera callback to a Single that succeeds with the requested state on success and
  // fails otherwise. The caller turns the failure into an event carrying the unchanged state.
  private fun torchToggleSingle(shouldBeActive: Boolean): Single<Boolean> {
    return Single.create { emitter ->
      recognizerView.setTorchState(shouldBeActive) { success ->
        if (success) {
          emitter.onSuccess(shouldBeActive)
        } else {
          emitter.onError(Exception("Failed to toggle torch"))
        }
      }
    }
  }

  private fun setupRecognizerView() {
    MetadataCallbacks().run {
      recognizerCallback { result ->
        val text = result.text()
        Timber.d("BarcodeCallback: $text")
        // Blank decodes are dropped, so every LibraryDetectedBarcode carries non-blank text.
        if (!text.isBlank()) {
          eventRelay.accept(ScanEvent.LibraryDetectedBarcode(text))
        }
      }
      recognizerView.metadataCallbacks(this)
    }
    recognizerView.scanResultListener { Timber.d("ScanResult: $it") }
    recognizerView.decoder(DefaultDecoderFactory())
    recognizerView.recognizerBundle(RecognizerBundle())
    recognizerView.setCameraEventsListener(CameraEventsLogger())
    recognizerView.setOrientationAllowedListener { true }
    recognizerView.setInitialOrientation(Orientation.ORIENTATION_PORTRAIT)
    recognizerView.aspectMode = CameraAspectMode.ASPECT_FILL
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    recognizerView.changeConfiguration(newConfig)
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    recognizerView.create()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    recognizerView.destroy()
    disposables.dispose()
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    recognizerView.pause()
    // Subscribers hear about the pause before the state reset. A paused camera is treated as
    // torch-off without asking it.
    eventRelay.accept(ScanEvent.LibraryPaused)
    synchronized(torchLock) {
      torchActive = false
      pauseGeneration++
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    recognizerView.resume()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    recognizerView.start()
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    recognizerView.stop()
  }

  // Events on eventStream: pauses, the torch state after each toggle attempt, and the text of each
  // non-blank decode.
  sealed class ScanEvent {
    data object LibraryPaused : ScanEvent()

    data class LibraryToggledTorch(val isTorchActive: Boolean) : ScanEvent()

    data class LibraryDetectedBarcode(val upc: String) : ScanEvent()
  }

  // Only logs camera events; none of them reach eventStream.
  private class CameraEventsLogger : CameraEventsListener {
    override fun onAutofocusFailed() {
      Timber.w("CameraEvent: Auto Focus Failed")
    }

    override fun onAutofocusStarted(it: Array<out Rect>?) {
      Timber.d("CameraEvent: Autofocus Started")
    }

    override fun onAutofocusStopped(it: Array<out Rect>?) {
      Timber.d("CameraEvent: Autofocus Stopped")
    }

    override fun onCameraPermissionDenied() {
      Timber.d("CameraEvent: Camera Permission Denied")
    }

    override fun onCameraPreviewStarted() {
      Timber.d("CameraEvent: Camera Preview Started")
    }

    override fun onCameraPreviewStopped() {
      Timber.d("CameraEvent: Camera Preview Stopped")
    }

    override fun onError(throwable: Throwable) {
      Timber.e(throwable)
      Timber.w("CameraEvent: Error")
    }
  }
}

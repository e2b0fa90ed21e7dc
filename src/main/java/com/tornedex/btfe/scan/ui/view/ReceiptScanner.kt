/*
 * Hosts a full-size RecognizerView camera scanner and links it to a ScanProcessor through Rx
 * streams. The library's recognizer callbacks feed one shared ScanEvent observable. Edge-detection
 * events from it are republished on edgeDetectionStream, and the first recognizer error is sent to
 * Crashlytics and turned into a ScanAction. An assigned processor receives the action relay, and
 * its states are applied on the main thread. Each state starts a library request (torch, photo,
 * preliminary or final results), and the outcome, or LibraryErrorOccurred on failure, returns to
 * the processor as a ScanAction.
 */
package com.tornedex.btfe.scan.ui.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.scan.di.ScanComponent
import com.tornedex.btfe.scan.processor.CorrectedDate
import com.tornedex.btfe.scan.processor.ScanAction
import com.tornedex.btfe.scan.processor.ScanProcessor
import com.tornedex.btfe.scan.processor.ScanState
import com.tornedex.btfe.scan.ui.activity.ReceiptScannerParent
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay3.PublishRelay
import com.microblink.BitmapResult
import com.microblink.CameraCaptureListener
import com.microblink.CameraRecognizerCallback
import com.microblink.EdgeDetectionConfiguration
import com.microblink.EdgeDetectionResult
import com.microblink.FrameCharacteristics
import com.microblink.Media
import com.microblink.PreliminaryResult
import com.microblink.RecognizerNotInitializedException
import com.microblink.RecognizerResult
import com.microblink.RecognizerView
import com.microblink.ScanOptions
import com.microblink.SimpleCameraRecognizerCallback
import com.microblink.camera.hardware.camera.VideoResolutionPreset
import com.microblink.camera.hardware.orientation.Orientation
import com.microblink.core.ScanResults
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import kotlin.math.min
import timber.log.Timber

/**
 * Wraps RecognizerView. Library callbacks become a ScanEvent stream, ScanState requests from the
 * processor are carried out, and outcomes are reported as ScanAction. The context must be an
 * Activity and a SubcomponentProvider whose component is a ScanComponent.
 */
class ReceiptScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    DefaultLifecycleObserver {
    @Inject
    lateinit var appSettingsProvider: ApplicationSettingsProvider

    // stream that only emits ScanEvent.OnEdgeDetectionResult
    private val eventRelay: PublishRelay<ScanEvent.OnEdgeDetectionResult> = PublishRelay.create()
    /**
     * Read-only view of eventRelay, so subscribers can observe edge results but cannot push into
     * the relay.
     */
    val edgeDetectionStream: Observable<ScanEvent.OnEdgeDetectionResult> =
        eventRelay.hide()

    /**
     * Set from outside and only read when final results are mapped in finalizeResults, so it must
     * be set before the library reports final results.
     */
    var correctedReceiptDate: CorrectedDate? = null

    /**
     * share() makes every subscriber use one upstream, so registerCallback runs once when the
     * first subscriber (the edge subscription in init) attaches. If all subscribers dispose and a
     * new one arrives, the callback is registered again with a new emitter.
     */
    private val scannerEvents = Observable.create<ScanEvent> { registerCallback(it) }.share()

    private val actionRelay = PublishRelay.create<ScanAction>()
    /**
     * Kept so requestPreliminaryResults can send synchronous exceptions through the same emitter
     * as library-reported errors.
     */
    private lateinit var recognizerCallback: CameraRecognizerCallback

    /**
     * Built on first use, which is the preset lookup in setupRecognizer during construction, and
     * reused by initialize.
     */
    private val scanOptions: ScanOptions by lazy {
        val frameCharacteristics =
            FrameCharacteristics
                .Builder()
                .apply {
                    compressionQuality(100)
                    externalStorage(false)
                    storeFrames(true)
                }.build()

        val config = EdgeDetectionConfiguration
            .Builder()
            .apply {
                beginEdgesImmediately(true)
                frameFrequency(2)
                edgeContentThreshold(75f)
                framesWithNoEdgesThreshold(0)
                framesAboveThresholdLimit(2)
                minimumBlurScore(40)
            }.build()

        Timber.i("==== DUPLICATE DETECTION IS TURNED: On ====")
        ScanOptions
            .Builder()
            .apply {
                detectDuplicates(true)
                validatePromotions(true)
                edgeDetectionConfiguration(config)
                frameCharacteristics(frameCharacteristics)
                logoDetection(true)
                filterSensitiveData(true)
            }.build()
    }

    // Save disposables and clear on destruction
    private val disposables = CompositeDisposable()

    /**
     * Converts each library callback into a ScanEvent on the given emitter. Nothing calls
     * onComplete, so scannerEvents never ends on its own.
     */
    private fun registerCallback(emitter: ObservableEmitter<ScanEvent>) {
        val callback =
            object : SimpleCameraRecognizerCallback() {

                override fun onException(error: Throwable) {
                    emitter.onNext(ScanEvent.RecognizerError(error))
                }

                override fun onRecognizerException(error: Throwable) {
                    emitter.onNext(ScanEvent.RecognizerError(error))
                }

                // Only edge-detection and preliminary results become events; other
                // RecognizerResult types are dropped.
                override fun onRecognizerResultsChanged(event: RecognizerResult) {
                    if (event is EdgeDetectionResult) {

                        // A null edge rectangle from the library becomes an empty RectF, so
                        // subscribers never receive a null edgesDetected.
                        val edgeEvent = ScanEvent.OnEdgeDetectionResult(
                            capturePercentage = event.contentPercent(),
                            edgesDetected = event.edgesToPercentage() ?: RectF(),
                            foundTopEdge = event.foundTopEdge(),
                            foundBottomEdge = event.foundBottomEdge()
                        )
                        emitter.onNext(edgeEvent)
                    } else if (event is PreliminaryResult) {
                        emitter.onNext(ScanEvent.PreliminaryResultsTabulated(event.results()))
                    }
                }

                override fun onConfirmPicture(file: File) {
                    emitter.onNext(ScanEvent.PictureConfirmed)
                }

                // numberOfCaptures is null when media.items() is null, and finalizeResults then
                // records -1.
                override fun onRecognizerDone(results: ScanResults, media: Media) {
                    emitter.onNext(
                        ScanEvent.FinalResultsTabulated(
                            scanResults = results,
                            numberOfCaptures = media.items()?.size
                        )
                    )
                    Timber.d("Scan processing returned ${media.items()?.size} items")
                }
            }
        recognizerCallback = callback
        recognizerView.recognizerCallback(callback)
    }

    /**
     * Cold stream: the picture is taken only when subscribed. On capture, confirmPicture is called
     * before emitting, which leads the library to call onConfirmPicture and emit PictureConfirmed
     * on scannerEvents.
     */
    fun capturePicture(): Observable<BitmapResult> = Observable.create {
        recognizerView.takePicture(object : CameraCaptureListener {

            override fun onException(throwable: Throwable) {
                it.onError(throwable)
            }

            override fun onCaptured(result: BitmapResult) {
                recognizerView.confirmPicture(result)

                it.onNext(result)
                it.onComplete()
            }
        })
    }

    /**
     * Emits the requested state (shouldEnable), not the library's success flag, and errors when
     * the library reports failure.
     */
    fun toggleTorchStream(shouldEnable: Boolean): Observable<Boolean> =
        Observable.create {
            recognizerView.setTorchState(shouldEnable) { wasSuccessful ->
                if (wasSuccessful) {
                    it.onNext(shouldEnable)
                    it.onComplete()
                } else {
                    it.onError(Exception("Failed to toggle torch"))
                }
            }
        }

    /**
     * The subscription to scannerEvents is made before finishedScanning is called, because the
     * stream is hot. Subscribing afterwards could miss a FinalResultsTabulated event emitted in
     * response. Only the first such event succeeds the Single, and its disposable removes the
     * subscription.
     */
    fun finishScanningSingle() =
        Single.create<ScanEvent.FinalResultsTabulated> { emitter ->
            val disposable = scannerEvents
                .filter { it is ScanEvent.FinalResultsTabulated }
                .cast(ScanEvent.FinalResultsTabulated::class.java)
                .subscribe(
                    {
                        emitter.onSuccess(it)
                    },
                    {
                        emitter.onError(it)
                    }
                )
            emitter.setDisposable(disposable)

            recognizerView.finishedScanning()
        }

    // scan region as fractions of the real screen size, starting below the status bar
    val scanRegion: RectF by lazy {
        // Throws ClassCastException if the view was not created with an Activity context.
        val activity = context as Activity
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val realSize = Point()
        activity.windowManager.defaultDisplay.getRealSize(realSize)

        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 24 dp when the system status_bar_height dimension is not found.
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            dpToPx(context, 24)
        }
        val visibleHeight = displayMetrics.heightPixels - statusBarHeight
        // Example: heightPixels 2000, status bar 60, real height 2200, and dpToPx giving 1760 for
        // 640 and 220 for 80. visibleHeight is 1940, which is not below 1760, so regionHeight is
        // 1720. regionEnd is 1780/2200 ≈ 0.809, bottom ≈ 0.829, offset 0.02, and top ≈ 0.027 +
        // 0.02 ≈ 0.047.
        val regionHeight =
            if (visibleHeight < dpToPx(context, 640)) visibleHeight else visibleHeight - dpToPx(context, 80)

        val regionEnd = (regionHeight + statusBarHeight).toFloat() / realSize.y
        val bottom = min(0.02f + regionEnd, 1f)
        // The offset is how far bottom moved past regionEnd. It is 0.02 unless bottom is clamped
        // at 1, and it shifts top down by the same amount so the region keeps its height.
        val offset = (bottom - regionEnd).let { if (it > 0f) it else 0f }
        val top = statusBarHeight.toFloat() / realSize.y + offset

        RectF(0f, top, 1f, bottom)
    }

    private val recognizerView: RecognizerView

    init {
        // Assigned before setupRecognizer and the scannerEvents subscriptions below, because both
        // use recognizerView.
        recognizerView = RecognizerView(context)
        addView(
            recognizerView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        // Without a LifecycleOwner context, none of the lifecycle overrides below are called, so
        // the recognizer is never created, resumed or destroyed by this view.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }

        // Also performs dependency injection, so the injected fields are only usable after this
        // call.
        setupRecognizer(scanRegion)

        // This first subscription to scannerEvents triggers registerCallback and installs the
        // library callback.
        scannerEvents
            .filter { it is ScanEvent.OnEdgeDetectionResult }
            .cast(ScanEvent.OnEdgeDetectionResult::class.java)
            .subscribe(eventRelay)
            .addTo(disposables)

        // firstOrError turns only the first RecognizerError into an action, and the Crashlytics
        // report runs inside map for that one error. Later errors reach no subscriber here.
        scannerEvents.filter { it is ScanEvent.RecognizerError }
            .cast(ScanEvent.RecognizerError::class.java)
            .map {
                FirebaseCrashlytics.getInstance().recordException(it.throwable)

                ScanAction.LibraryErrorOccurred
            }.firstOrError()
            .subscribe(actionRelay)
            .addTo(disposables)
    }

    /**
     * Held in a field so onPause can remove the same Runnable that onResume posted.
     */
    private val libraryResumedAction = Runnable {
        actionRelay.accept(ScanAction.LibraryResumed)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        recognizerView.resume()

        // LibraryResumed is posted 100 ms after resume instead of being sent at once. If onPause
        // comes first, the pending Runnable is removed, so LibraryResumed never arrives after
        // LibraryPaused.
        recognizerView.postDelayed(
            libraryResumedAction,
            100L
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        recognizerView.removeCallbacks(libraryResumedAction)
        recognizerView.pause()
        actionRelay.accept(ScanAction.LibraryPaused)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        recognizerView.create()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        recognizerView.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        recognizerView.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        recognizerView.destroy()
        // clear() disposes every held subscription but leaves the container usable for later adds.
        disposables.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recognizerView.changeConfiguration(newConfig)
    }

    /**
     * Each non-null assignment attaches the action relay and adds one more state subscription to
     * disposables, which lasts until onDestroy.
     */
    var processor: ScanProcessor? = null
        set(value) {
            field = value
            value?.run {
                attach(actionRelay)
                disposables.add(
                    stateObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The cast throws if stateObservable emits anything that is not a
                            // ScanState.
                            applyState(it as ScanState)
                        }
                )
            }
        }

    /**
     * States other than the four library requests are ignored here.
     */
    private fun applyState(state: ScanState) {
        if (state is ScanState.AskLibraryToToggleTorch) {
            toggleTorch(state)
        } else if (state is ScanState.AskLibraryToTakePhoto) {
            takePhoto()
        } else if (state is ScanState.AskLibraryForPreliminaryResults) {
            requestPreliminaryResults()
        } else if (state is ScanState.AskLibraryToFinalizeResults) {
            finalizeResults(state)
        }
    }

    /**
     * Failures are only logged, so the processor receives no action when the torch cannot be
     * toggled.
     */
    fun toggleTorch(state: ScanState.AskLibraryToToggleTorch) {
        toggleTorchStream(state.enableTorch)
            .subscribeBy(
                onError = {
                    Timber.w("Failed to toggle camera torch")
                },
                onNext = { success ->
                    actionRelay.accept(
                        ScanAction
                            .LibraryToggledTorch(
                                success
                            )
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * A failed capture becomes LibraryErrorOccurred instead of ending the action stream with an
     * error.
     */
    fun takePhoto() {
        capturePicture()
            .map<ScanAction> { ScanAction.LibraryTookPicture(parentActivity.sessionId, it) }
            .onErrorReturn {
                Timber.e(it)

                ScanAction.LibraryErrorOccurred
            }.subscribe(actionRelay)
            .addTo(disposables)
    }

    fun requestPreliminaryResults() {
        // The result stream is subscribed before preliminaryResults is called, so the event
        // emitted in response is not missed on the hot stream.
        preliminaryResultsStream()
            .onErrorReturn {
                Timber.w("Failed to get preliminary results")
                ScanAction.LibraryErrorOccurred
            }.subscribe(actionRelay)
            .addTo(disposables)

        // Synchronous failures are sent through the stored callback, so they reach scannerEvents
        // as RecognizerError. The init subscriber handles them the same way as library-reported
        // errors.
        try {
            recognizerView.preliminaryResults()
        } catch (e: IllegalStateException) {
            Timber.d(e, "Failed to get recognizer preliminary results.")
            recognizerCallback.onException(e)
        } catch (e: RecognizerNotInitializedException) {
            Timber.d(e, "Failed to get recognizer preliminary results.")
            recognizerCallback.onRecognizerException(e)
        }
    }

    fun finalizeResults(state: ScanState.AskLibraryToFinalizeResults) {
        finishScanningSingle()
            .map<ScanAction> {
                // -1 is recorded when the capture count is unknown.
                state.scanProcessingTrace.incrementMetric("number_of_captures", it.numberOfCaptures?.toLong() ?: -1)
                ScanAction.LibraryTabulatedFinalResults(
                    correctedReceiptDate = correctedReceiptDate,
                    scanSessionId = parentActivity.sessionId,
                    scannedReceipt = it.scanResults,
                    scanProcessingTrace = state.scanProcessingTrace
                )
            }
            .onErrorReturn {
                Timber.e(it)
                ScanAction.LibraryErrorOccurred
            }
            .subscribe(actionRelay)
            .addTo(disposables)
    }

    /**
     * Cold until subscribed. It takes the first PreliminaryResultsTabulated event after
     * subscription and reports foundDate as true when the results contain a receipt date.
     */
    fun preliminaryResultsStream(): Single<ScanAction> = scannerEvents
        .filter { it is ScanEvent.PreliminaryResultsTabulated }
        .cast(ScanEvent.PreliminaryResultsTabulated::class.java)
        .firstOrError()
        .map<ScanAction> {
            ScanAction
                .LibraryGavePreliminaryResults(
                    scanSessionId = parentActivity.sessionId,
                    foundBottomEdge = it.results.foundBottomEdge(),
                    foundDate = it.results.receiptDate() != null
                )
        }

    /**
     * Injection comes first because the casts throw ClassCastException if the context is not a
     * SubcomponentProvider whose component is a ScanComponent. initialize is called last, after
     * orientation, region, preset and autofocus are configured.
     */
    fun setupRecognizer(padTopBottom: RectF) {
        // perform DI
        val component = (context as SubcomponentProvider).activityComponent as ScanComponent
        component.injectReceiptScanner(this)

        recognizerView.setInitialOrientation(Orientation.ORIENTATION_PORTRAIT)
        recognizerView.scanRegion(padTopBottom)
        // Uses the library's default preset when the frame characteristics give none.
        recognizerView.setVideoResolutionPreset(scanOptions.frameCharacteristics().videoResolutionPreset() ?: VideoResolutionPreset.VIDEO_RESOLUTION_DEFAULT)

        // Compared with true so a null autofocus answer counts as unsupported.
        if (recognizerView.isAutofocusSupported == true) {
            // then enable enhanced autofocus
            recognizerView.enableEnhancedAutofocus(true)
        }

        recognizerView.initialize(scanOptions)
    }

    /**
     * Resolved on first access, which happens when a photo, preliminary or final result is mapped.
     * It throws IllegalStateException then if the context is not a ReceiptScannerParent.
     */
    private val parentActivity by lazy {
        context as? ReceiptScannerParent
            ?: throw IllegalStateException("Parent context must be ReceiptScannerParent")
    }

    companion object
}

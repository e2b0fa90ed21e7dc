package com.tornedex.btfe.changeschool.ui.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import androidx.core.graphics.Insets
import com.tornedex.btfe.changeschool.ui.map.MapObject.MapObjectType
import com.tornedex.btfe.changeschool.ui.map.MapMarker.MarkerBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** A wrapper around the Google Map View which exposes `suspend` functions. */
class SuspendingMapView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
  MapView(context, attrs, defStyleAttr),
  OnMapReadyCallback {

  private lateinit var map: GoogleMap

  private val mapReady = MutableStateFlow(false)
  private val laidOut = MutableStateFlow(false)

  // Insertion order fixes the order in which syncMapObjects visits existing objects.
  private val mapObjects: MutableMap<String, MapObject> = LinkedHashMap()

  // Maps (object type, map object id) to the external map object id.
  private val markerKeys: MutableMap<Pair<MapObjectType, String>, String> = LinkedHashMap()

  private var mapPadding: Insets = Insets.NONE

  fun create(savedState: Bundle?) {
    onCreate(savedState)
    getMapAsync(this)
    // If there's a chance that the layout is already done, do it now. Otherwise, register
    // a listener.
    if (isLaidOut && !isLayoutRequested) {
      laidOut.value = true
    } else {
      addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            // Only the first layout matters, so the listener removes itself.
            v.removeOnLayoutChangeListener(this)
            laidOut.value = true
          }
        },
      )
    }
  }

  fun start() {
    onStart()
  }

  fun stop() {
    onStop()
  }

  fun resume() {
    onResume()
  }

  fun pause() {
    onPause()
  }

  fun lowMemory() {
    onLowMemory()
  }

  fun destroy() {
    onDestroy()
  }

  fun saveState(outState: Bundle) {
    onSaveInstanceState(outState)
  }

  /**
   * Sets the map object style.
   *
   * @param styleRes the style resource to set on the map.
   */
  suspend fun setMapStyleRes(
    @RawRes
    styleRes: Int,
  ) {
    withMap { googleMap -> googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleRes)) }
  }

  /**
   * Sets the map type to the specified one.
   *
   * @param mapType the map type to use.
   */
  suspend fun setMapType(mapType: MapStyle) {
    withMap { googleMap -> googleMap.mapType = mapType.googleMapType }
  }

  /**
   * Updates the padding of the map and pushes the new value to the map.
   *
   * @param update computes the new padding from the current one.
   */
  suspend fun updatePadding(update: Insets.() -> Insets) {
    withMap { googleMap ->
      val newPadding = mapPadding.update()
      googleMap.setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom)
      // The padding is stored only after it has been applied, so readPadding reports what the map
      // actually has.
      mapPadding = newPadding
    }
  }

  /**
   * Reads and returns the current padding of the map.
   *
   * @return the current padding.
   */
  suspend fun readPadding(): Insets =
    withMap {
      mapPadding
    }

  /**
   * The current camera position.
   *
   * @return the current camera position.
   */
  suspend fun getCameraPosition(): CameraPosition =
    withMap { googleMap ->
      googleMap.cameraPosition
    }

  /**
   * Controls the current map object collection and brings it in sync with [markerBindings] by removing extraneous map
   * objects, and updating, or adding map objects as needed.
   *
   * @param markerBindings the external data driving this map's markers.
   */
  suspend fun updateMapObjects(markerBindings: Map<String, MapMarker>) {
    withMap { googleMap ->
      syncMapObjects(googleMap, markerBindings)
    }
  }

  /**
   * Flow signalling when the camera has become idle after a move started by a user gesture.
   */
  fun cameraMoves(): Flow<Unit> =
    callbackFlow {
      // Holds the reason for the most recent move start. It is reset after each reported idle, so
      // an idle that ends a later programmatic move is not reported.
      var cameraMoveReason = 0
      // Only report idle events that follow a user gesture.
      val idleListener =
        OnCameraIdleListener {
          if (cameraMoveReason == OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraMoveReason = 0
            // The listener cannot suspend, and buffer(0) makes send wait for a collector, so each
            // event is sent from its own coroutine instead of blocking the main thread.
            launch { send(Unit) }
          }
        }
      val movedListener =
        OnCameraMoveStartedListener { reason ->
          cameraMoveReason = reason
        }
      withMap { googleMap ->
        googleMap.setOnCameraIdleListener(idleListener)
        googleMap.setOnCameraMoveStartedListener(movedListener)
      }
      awaitClose {
        // The flow can be closed while withMap is still waiting for the map, in which case no
        // listener was set.
        if (::map.isInitialized) {
          map.setOnCameraIdleListener(null)
          map.setOnCameraMoveStartedListener(null)
        }
      }
    }.buffer(0)

  /**
   * Lets [configure] change the UI settings of the map.
   */
  suspend fun updateUiSettings(configure: UiSettings.() -> Unit) {
    withMap { googleMap ->
      googleMap.uiSettings.apply(configure)
    }
  }

  suspend fun setMyLocationEnabled(enabled: Boolean) {
    withMap { googleMap ->
      googleMap.isMyLocationEnabled = enabled
    }
  }

  suspend fun clearMapObjects() =
    withMap { googleMap ->
      googleMap.clear()
      mapObjects.clear()
      markerKeys.clear()
    }

  /**
   * Animates the camera to the specified location and zoom.
   *
   * @param cameraPosition position to animate to.
   * @param animate whether to animate to the camera position or not.
   */
  suspend fun animateCamera(
    cameraPosition: CameraPosition,
    animate: Boolean,
  ) {
    withMap { googleMap ->
      googleMap.stopAnimation()
      val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
      if (animate) {
        // The caller stays suspended until the animation finishes. If the map cancels it, for
        // example through a later stopAnimation, the caller gets a CancellationException.
        suspendCancellableCoroutine<Unit> { cont ->
          googleMap.animateCamera(
            update,
            object : CancelableCallback {
              override fun onCancel() {
                cont.cancel()
              }

              override fun onFinish() {
                cont.resume(Unit)
              }
            },
          )
        }
      } else {
        googleMap.moveCamera(update)
      }
    }
  }

  /**
   * Flow of marker clicks. For every click [transform] gets a function that emits a value into the flow and the
   * external id of the clicked marker; its result tells whether the click was consumed.
   */
  fun <T> markerClicks(transform: (emit: (T) -> Unit, key: String) -> Boolean): Flow<T> =
    callbackFlow {
      val listener =
        OnMarkerClickListener { marker: Marker ->
          val key = markerKeys.getValue(MapObjectType.MARKER to marker.id)
          // Returning false lets the map apply its default click behaviour. Returning true
          // consumes the click.
          transform({ value -> launch { send(value) } }, key)
        }
      withMap { googleMap -> googleMap.setOnMarkerClickListener(listener) }
      awaitClose {
        if (::map.isInitialized) {
          map.setOnMarkerClickListener(null)
        }
      }
    }.buffer(0)

  /**
   * Waits until the map is initialized and components properly laid out and then runs [block] with a reference to the
   * ready [GoogleMap] on the main thread.
   */
  private suspend fun <T> withMap(block: suspend (GoogleMap) -> T): T {
    // Waits for the map callback and the first layout in either order. Both flows are state flows,
    // so a caller arriving after either event resumes at once.
    mapReady.first { it }
    laidOut.first { it }
    // Google Map calls must run on the main thread. With immediate, a caller already on main runs
    // without a redispatch.
    return withContext(Dispatchers.Main.immediate) {
      // This holds because onMapReady assigns map before mapReady becomes true.
      check(::map.isInitialized)
      return@withContext block(map)
    }
  }

  /**
   * Controls the current map object collection and brings it in sync with [markerBindings] by removing extraneous map
   * objects, and updating, or adding map objects as needed.
   *
   * @param markerBindings the external data driving this map's markers.
   */
  private fun syncMapObjects(
    googleMap: GoogleMap,
    markerBindings: Map<String, MapMarker>,
  ) {
    (mapObjects.keys + markerBindings.keys).forEach { key ->
      val mapObject = mapObjects[key]
      val binding = markerBindings[key]

      when {
        mapObject != null && binding != null -> {
          // If the binding no longer fits the existing object's type, the object is rebuilt from
          // scratch.
          if (!updateMapObject(mapObject, binding)) {
            removeMapObject(mapObject, key)
            addMapObject(googleMap, key, binding)
          }
        }
        // Add
        mapObject == null && binding != null -> addMapObject(googleMap, key, binding)
        // Remove
        mapObject != null && binding == null -> removeMapObject(mapObject, key)
      }
    }
  }

  /**
   * Updates an existing map object, if possible.
   *
   * @param mapObject the object to be updated.
   * @param binding the current binding information.
   * @return `true` if the mapObject was updated, `false` otherwise.
   */
  private fun updateMapObject(
    mapObject: MapObject,
    binding: MapMarker,
  ): Boolean =
    when (mapObject) {
      is MapObject.MarkerObject -> {
        if (binding is MarkerBinding) {
          bindMarker(mapObject.mapObject, binding)
          true
        } else {
          false
        }
      }
      else -> false
    }

  private fun bindMarker(
    marker: Marker,
    binding: MarkerBinding,
  ) {
    val (anchorX, anchorY) = binding.anchor
    marker.position = binding.position
    marker.setIcon(BitmapDescriptorFactory.fromBitmap(binding.icon))
    marker.setAnchor(anchorX, anchorY)
    marker.title = binding.contentDescription
    marker.isDraggable = binding.isDraggable
    marker.zIndex = binding.zIndex
  }

  /**
   * Adds an object to the underlying [GoogleMap].
   *
   * @param externalMapObjectId an identifier of an externally backed map object.
   * @param binding the current binding information.
   */
  private fun addMapObject(
    googleMap: GoogleMap,
    externalMapObjectId: String,
    binding: MapMarker,
  ) {
    val mapObject =
      when (binding) {
        is MarkerBinding -> {
          val (anchorX, anchorY) = binding.anchor
          val markerOptions =
            MarkerOptions()
              .position(binding.position)
              .icon(BitmapDescriptorFactory.fromBitmap(binding.icon))
              .anchor(anchorX, anchorY)
              .title(binding.contentDescription)
              .draggable(binding.isDraggable)
              .zIndex(binding.zIndex)
          // When addMarker returns null, nothing is recorded, so the next sync tries to add this
          // key again.
          googleMap.addMarker(markerOptions)?.let { marker -> MapObject.MarkerObject(marker) }
        }
      }
    if (mapObject != null) {
      mapObjects[externalMapObjectId] = mapObject
      // The reverse lookup lets marker clicks be translated back to the external id.
      markerKeys[mapObject.getType() to mapObject.getId()] = externalMapObjectId
    }
  }

  private fun removeMapObject(
    mapObject: MapObject,
    externalMapObjectId: String,
  ) {
    // Both indexes are dropped so that no click or sync can reach the removed object.
    markerKeys.remove(mapObject.getType() to mapObject.getId())
    mapObjects.remove(externalMapObjectId)
    mapObject.remove()
  }

  override fun onMapReady(map: GoogleMap) {
    // Assign before signalling readiness so that code resumed by mapReady always finds map
    // initialized.
    this.map = map
    mapReady.value = true
  }
}

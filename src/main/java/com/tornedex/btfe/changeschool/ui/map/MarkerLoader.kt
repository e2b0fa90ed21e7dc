/*
 * Renders a SchoolMarkerView to a bitmap through Glide and pairs it with the school's position,
 * anchor, label and stacking order. MarkerBindingFactory builds the view and MarkerBinder fills it
 * from a MarkerState that carries only the selection flag. The model also lists dark mode as a
 * dependency.
 */
package com.tornedex.btfe.changeschool.ui.map

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.concurrent.GlideFutures
import com.bumptech.glide.load.engine.GlideException
import com.tornedex.btfe.changeschool.ui.view.MarkerState
import com.tornedex.btfe.changeschool.ui.view.SchoolMarkerView
import com.tornedex.btfe.utility.glide.MarkerModel
import com.tornedex.btfe.utility.glide.ViewBitmapCreator
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.guava.await
import timber.log.Timber

private object MarkerBindingFactory : (Context) -> View {
  override operator fun invoke(context: Context): View = SchoolMarkerView(context)
}

/**
 * Both casts are unchecked: the view must be a SchoolMarkerView and the state a MarkerState, or a
 * ClassCastException is thrown.
 */
private object MarkerBinder : (View, Any?) -> Unit {
  override operator fun invoke(binding: View, state: Any?) {
    (binding as SchoolMarkerView).updateMarker(state as MarkerState)
  }
}

public suspend fun loadMarker(
  schoolMarker: SchoolMarker,
  context: Context,
): MapMarker.MarkerBinding? {
  val state = MarkerState(schoolMarker.isSelected)
  val model = MarkerModel(
    context = context,
    markerBitmapCreator = ViewBitmapCreator(
      viewClass = SchoolMarkerView::class.java,
      constructor = MarkerBindingFactory,
      binder = MarkerBinder,
    ),
    markerBinding = state,
    dependencies = setOf(MarkerModel.Dependency.DARK_MODE),
  )
  val icon = try {
    GlideFutures.submit(Glide.with(context).asBitmap().load(model)).await()
  } catch (e: GlideException) {
    Timber.e(e)
    return null
  }
  // A selected marker gets zIndex 1 so it draws above unselected markers at 0.
  return MapMarker.MarkerBinding(
    position = LatLng(schoolMarker.position.latitude, schoolMarker.position.longitude),
    icon = icon!!,
    anchor = SchoolMarkerView.scalesFor(state),
    contentDescription = schoolMarker.contentDescription,
    isDraggable = false,
    zIndex = if (schoolMarker.isSelected) 1f else 0f,
  )
}

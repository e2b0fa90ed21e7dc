package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's map view. The map renderer is Google Play services' part, loaded on a
 * device and served by no registry, so under Robolectric the served play-services-maps never has a
 * map to hand out. This plain stand-in (with GoogleMap, UiSettings, CameraUpdate(Factory) and the
 * model's Marker and BitmapDescriptor(Factory)) takes the place of the served classes of those names;
 * the served data classes (LatLng, LatLngBounds, CameraPosition, MarkerOptions, MapStyleOptions) stay.
 * It draws a plain background and each marker's image, pans the camera under a one-finger drag, and
 * hands a tapped marker to the map's click listener.
 */
public class MapView extends FrameLayout {
  private static final String CAMERA_KEY = "camera";
  private static final int BACKGROUND = 0xFFE6ECDD;

  private final GoogleMap map = new GoogleMap(this);
  private final List<OnMapReadyCallback> waiting = new ArrayList<>();
  private boolean created;
  private boolean dragging;
  private float downX, downY, lastX, lastY;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }

  public void onCreate(Bundle savedInstanceState) {
    CameraPosition saved = savedInstanceState == null ? null : savedInstanceState.getParcelable(CAMERA_KEY);
    if (saved != null) {
      map.moveCamera(CameraUpdateFactory.newCameraPosition(saved));
    }
    created = true;
    post(this::handOutMap);
  }

  /** The map is handed out on the main thread once the view is created, as the renderer does. */
  public void getMapAsync(OnMapReadyCallback callback) {
    waiting.add(callback);
    if (created) {
      post(this::handOutMap);
    }
  }

  private void handOutMap() {
    List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
    waiting.clear();
    for (OnMapReadyCallback callback : callbacks) {
      callback.onMapReady(map);
    }
  }

  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onLowMemory() {}

  public void onDestroy() {
    waiting.clear();
  }

  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(CAMERA_KEY, map.getCameraPosition());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawColor(BACKGROUND);
    List<Marker> markers = new ArrayList<>(map.markers());
    markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
    for (Marker marker : markers) {
      if (marker.getIcon() == null) {
        continue;
      }
      Bitmap icon = marker.getIcon().getBitmap();
      PointF at = map.toScreen(marker.getPosition());
      canvas.drawBitmap(icon, at.x - marker.getAnchorU() * icon.getWidth(), at.y - marker.getAnchorV() * icon.getHeight(), null);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
            && map.getUiSettings().isScrollGesturesEnabled()) {
          dragging = true;
          map.gestureStarted();
        }
        if (dragging) {
          map.panBy(event.getX() - lastX, event.getY() - lastY);
          lastX = event.getX();
          lastY = event.getY();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          dragging = false;
          map.gestureEnded();
        } else {
          Marker tapped = markerAt(event.getX(), event.getY());
          if (tapped == null || !map.markerTapped(tapped)) {
            performClick();
          }
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          map.gestureEnded();
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /** The topmost marker whose image covers the point. */
  private Marker markerAt(float x, float y) {
    Marker found = null;
    for (Marker marker : map.markers()) {
      if (marker.getIcon() == null) {
        continue;
      }
      Bitmap icon = marker.getIcon().getBitmap();
      PointF at = map.toScreen(marker.getPosition());
      float left = at.x - marker.getAnchorU() * icon.getWidth();
      float top = at.y - marker.getAnchorV() * icon.getHeight();
      if (x >= left && x < left + icon.getWidth() && y >= top && y < top + icon.getHeight()
          && (found == null || marker.getZIndex() >= found.getZIndex())) {
        found = marker;
      }
    }
    return found;
  }
}

package com.google.android.gms.maps;

import android.graphics.PointF;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's map (see MapView): keeps the camera, padding, settings and markers of
 * the stand-in map, projects positions to the view (Web Mercator, 256 dp wide at zoom 0, the target
 * at the centre of the padded area), and tells the listeners about camera moves and marker taps.
 * Camera animations end on the next pass of the main looper. As a phone's map does, the camera keeps
 * its zoom within the map's range (2 to 21): a move to a zoom outside it lands on the closest zoom.
 */
public final class GoogleMap {
  public static final int MAP_TYPE_NONE = 0;
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;
  public static final int MAP_TYPE_HYBRID = 4;
  private static final float MIN_ZOOM = 2f;
  private static final float MAX_ZOOM = 21f;

  public interface CancelableCallback {
    void onCancel();

    void onFinish();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveStartedListener {
    int REASON_GESTURE = 1;
    int REASON_API_ANIMATION = 2;
    int REASON_DEVELOPER_ANIMATION = 3;

    void onCameraMoveStarted(int reason);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  private final MapView view;
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);
  private int paddingLeft, paddingTop, paddingRight, paddingBottom;
  private int mapType = MAP_TYPE_NORMAL;
  private MapStyleOptions style;
  private boolean myLocationEnabled;
  private int nextMarkerId;
  private Runnable animation;
  private CancelableCallback animationCallback;
  private OnCameraIdleListener idleListener;
  private OnCameraMoveStartedListener moveStartedListener;
  private OnMarkerClickListener markerClickListener;

  GoogleMap(MapView view) {
    this.view = view;
  }

  /** Keeps the style; the stand-in draws no map features to apply it to. */
  public boolean setMapStyle(MapStyleOptions style) {
    this.style = style;
    return true;
  }

  public int getMapType() { return mapType; }

  public void setMapType(int type) { mapType = type; }

  public void setPadding(int left, int top, int right, int bottom) {
    paddingLeft = left;
    paddingTop = top;
    paddingRight = right;
    paddingBottom = bottom;
    view.invalidate();
  }

  public CameraPosition getCameraPosition() { return camera; }

  public UiSettings getUiSettings() { return uiSettings; }

  public boolean isMyLocationEnabled() { return myLocationEnabled; }

  public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker("m" + nextMarkerId++, options, markers, view);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  public void clear() {
    markers.clear();
    view.invalidate();
  }

  public void moveCamera(CameraUpdate update) {
    stopAnimation();
    moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    moveTo(update.position);
    idle();
  }

  public void animateCamera(CameraUpdate update, CancelableCallback callback) {
    stopAnimation();
    moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    animationCallback = callback;
    animation = () -> {
      animation = null;
      animationCallback = null;
      moveTo(update.position);
      idle();
      if (callback != null) {
        callback.onFinish();
      }
    };
    view.post(animation);
  }

  /** Stops a running animation where the camera stands; its callback is told it was cancelled. */
  public void stopAnimation() {
    if (animation == null) {
      return;
    }
    view.removeCallbacks(animation);
    CancelableCallback callback = animationCallback;
    animation = null;
    animationCallback = null;
    idle();
    if (callback != null) {
      callback.onCancel();
    }
  }

  // The view's part: gestures, drawing and hit tests.

  List<Marker> markers() { return markers; }

  void gestureStarted() {
    stopAnimation();
    moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
  }

  void gestureEnded() { idle(); }

  /** Moves the camera so that the map follows a finger that moved by (dx, dy) pixels. */
  void panBy(float dx, float dy) {
    double world = worldSize();
    double x = mercatorX(camera.target.longitude) - dx / world;
    double y = mercatorY(camera.target.latitude) - dy / world;
    double longitude = (x - Math.floor(x)) * 360 - 180;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.min(1, Math.max(0, y))))));
    moveTo(new LatLng(latitude, longitude));
  }

  PointF toScreen(LatLng position) {
    double world = worldSize();
    double dx = mercatorX(position.longitude) - mercatorX(camera.target.longitude);
    // The shorter way round the world.
    dx -= Math.rint(dx);
    double dy = mercatorY(position.latitude) - mercatorY(camera.target.latitude);
    float centerX = paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f;
    float centerY = paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f;
    return new PointF((float) (centerX + dx * world), (float) (centerY + dy * world));
  }

  /** Lets the click listener have a tapped marker; false when no listener took it. */
  boolean markerTapped(Marker marker) {
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }

  private void moveTo(CameraPosition position) {
    float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
    camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    view.invalidate();
  }

  private void moveTo(LatLng target) {
    moveTo(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
  }

  private void moveStarted(int reason) {
    if (moveStartedListener != null) {
      moveStartedListener.onCameraMoveStarted(reason);
    }
  }

  private void idle() {
    if (idleListener != null) {
      idleListener.onCameraIdle();
    }
  }

  private double worldSize() {
    return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
  }

  private static double mercatorX(double longitude) {
    return (longitude + 180) / 360;
  }

  private static double mercatorY(double latitude) {
    double sin = Math.sin(Math.toRadians(latitude));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }
}

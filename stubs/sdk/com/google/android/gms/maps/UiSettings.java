/*
 * Plain getter and setter pairs over fields that start at the Maps SDK's defaults; unlike the Maps
 * SDK class, this stub has no setAllGesturesEnabled to switch every gesture at once.
 */
package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's map settings (see MapView). The stand-in view pans only while scroll
 * gestures are enabled; it draws no compass, toolbar or buttons, so the other settings are only kept.
 */
public final class UiSettings {
  private boolean compassEnabled = true;
  private boolean indoorLevelPickerEnabled = true;
  private boolean mapToolbarEnabled = true;
  private boolean myLocationButtonEnabled = true;
  private boolean rotateGesturesEnabled = true;
  private boolean scrollGesturesEnabled = true;
  private boolean scrollGesturesEnabledDuringRotateOrZoom = true;
  private boolean tiltGesturesEnabled = true;
  private boolean zoomControlsEnabled = false;
  private boolean zoomGesturesEnabled = true;

  public boolean isCompassEnabled() { return compassEnabled; }
  public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
  public boolean isIndoorLevelPickerEnabled() { return indoorLevelPickerEnabled; }
  public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPickerEnabled = enabled; }
  public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
  public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
  public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
  public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
  public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
  public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
  public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
  public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
  public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return scrollGesturesEnabledDuringRotateOrZoom; }
  public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) { scrollGesturesEnabledDuringRotateOrZoom = enabled; }
  public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
  public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
  public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
  public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
  public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
  public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
}

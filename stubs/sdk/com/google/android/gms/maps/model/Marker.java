package com.google.android.gms.maps.model;

import android.view.View;
import java.util.List;

/**
 * Stand-in for the Maps SDK's marker (see com.google.android.gms.maps.MapView): a marker on the
 * stand-in map, drawn by its view; changes redraw the view.
 */
public class Marker {
  private final String id;
  private final List<Marker> layer;
  private final View view;
  private LatLng position;
  private BitmapDescriptor icon;
  private float anchorU;
  private float anchorV;
  private String title;
  private boolean draggable;
  private float zIndex;

  /** Made by the stand-in map for each added marker; layer is the map's list of markers. */
  public Marker(String id, MarkerOptions options, List<Marker> layer, View view) {
    this.id = id;
    this.layer = layer;
    this.view = view;
    position = options.getPosition();
    icon = options.getIcon();
    anchorU = options.getAnchorU();
    anchorV = options.getAnchorV();
    title = options.getTitle();
    draggable = options.isDraggable();
    zIndex = options.getZIndex();
  }

  public String getId() { return id; }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng position) {
    this.position = position;
    view.invalidate();
  }

  /** The image the stand-in map draws (null for the renderer's default pin, which it doesn't draw). */
  public BitmapDescriptor getIcon() { return icon; }

  public void setIcon(BitmapDescriptor icon) {
    this.icon = icon;
    view.invalidate();
  }

  public float getAnchorU() { return anchorU; }

  public float getAnchorV() { return anchorV; }

  public void setAnchor(float anchorU, float anchorV) {
    this.anchorU = anchorU;
    this.anchorV = anchorV;
    view.invalidate();
  }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public boolean isDraggable() { return draggable; }

  public void setDraggable(boolean draggable) { this.draggable = draggable; }

  public float getZIndex() { return zIndex; }

  public void setZIndex(float zIndex) {
    this.zIndex = zIndex;
    view.invalidate();
  }

  public void remove() {
    layer.remove(this);
    view.invalidate();
  }

  @Override
  public String toString() {
    return "Marker(" + id + ", " + title + ")";
  }
}

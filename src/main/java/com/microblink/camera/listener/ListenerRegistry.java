/*
 * Global holder for camera callbacks. Each public static field starts as its interface's EMPTY
 * no-op and can be reassigned directly, and each getter returns whatever is set at that moment.
 */
package com.microblink.camera.listener;

public class ListenerRegistry {

  /**
   * One shared instance is held per type, so reassigning a field replaces that listener for every
   * caller of the matching getter.
   */
  public static StateListener stateListener = StateListener.EMPTY;
  public static ToggleListener toggleListener = ToggleListener.EMPTY;
  public static SizeListener sizeListener = SizeListener.EMPTY;
  public static FrameListener frameListener = FrameListener.EMPTY;
  public static StatusListener statusListener = StatusListener.EMPTY;

  public static FrameListener frameListener() {
    return frameListener;
  }

  public static StateListener stateListener() {
    return stateListener;
  }

  public static StatusListener statusListener() {
    return statusListener;
  }

  public static SizeListener sizeListener() {
    return sizeListener;
  }

  public static ToggleListener toggleListener() {
    return toggleListener;
  }
}

/*
 * Callback for frame processing results and frame matrices; EMPTY ignores both, giving holders a
 * non-null default.
 */
package com.microblink.camera.listener;

public interface FrameListener {

  FrameListener EMPTY = new FrameListener() {
    @Override public void onProcessed(boolean success) {}

    @Override public void onFrame(float[] matrix) {}
  };

  void onProcessed(boolean success);

  void onFrame(float[] matrix);
}

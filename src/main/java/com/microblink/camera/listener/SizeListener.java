/*
 * Receives width and height pairs; EMPTY discards them and serves as the default.
 */
package com.microblink.camera.listener;

public interface SizeListener {

  SizeListener EMPTY = new SizeListener() {
    @Override public void onSize(int width, int height) {}
  };

  void onSize(int width, int height);
}

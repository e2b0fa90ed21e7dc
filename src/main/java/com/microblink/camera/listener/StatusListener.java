/*
 * Reports errors, progress, messages, warnings, and a status made of enabled, changed and
 * orientation values; EMPTY ignores every call and serves as the default.
 */
package com.microblink.camera.listener;

import androidx.annotation.Nullable;

public interface StatusListener {

  StatusListener EMPTY = new StatusListener() {
    @Override public void onError(Exception exception) {}

    @Override public void onProgress(Integer progress) {}

    @Override public void onMessage(String message) {}

    @Override public void onStatus(boolean enabled, boolean changed, int orientation) {}

    @Override public void onWarning(String warning) {}
  };

  void onError(Exception exception);

  /**
   * Progress is a boxed Integer marked nullable, so implementations must handle null.
   */
  void onProgress(@Nullable Integer progress);

  void onMessage(String message);

  void onStatus(boolean enabled, boolean changed, int orientation);

  void onWarning(String warning);
}

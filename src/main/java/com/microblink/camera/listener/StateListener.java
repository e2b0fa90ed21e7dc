/*
 * Start and stop callbacks; EMPTY is the do-nothing default.
 */
package com.microblink.camera.listener;

public interface StateListener {

  StateListener EMPTY = new StateListener() {
    @Override public void start() {}

    @Override public void stop() {}
  };

  void start();

  void stop();
}

/*
 * Callbacks for a failure, an Integer value, an enabled flag and a changed flag; EMPTY ignores all
 * four and serves as the default.
 */
package com.microblink.camera.listener;

public interface ToggleListener {

  ToggleListener EMPTY = new ToggleListener() {
    @Override public void onFailure(Exception exception) {}

    @Override public void onValue(Integer value) {}

    @Override public void onEnabled(boolean enabled) {}

    @Override public void onChanged(boolean enabled) {}
  };

  void onFailure(Exception exception);

  void onValue(Integer value);

  void onEnabled(boolean enabled);

  void onChanged(boolean enabled);
}

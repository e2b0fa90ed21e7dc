package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for the RxPermissions library (JitPack only, not on Maven Central). Android's runtime
 * permission dialog is the device's part: here a request answers with the permission's current
 * grant state, which the host (or a test, through Robolectric) sets.
 */
public class RxPermissions {
  private final FragmentActivity activity;

  public RxPermissions(FragmentActivity activity) {
    this.activity = activity;
  }

  public boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** Emits true when every permission is granted. */
  public Observable<Boolean> request(String... permissions) {
    return Observable.fromArray(permissions).all(this::isGranted).toObservable();
  }

  /** Emits one Permission for each name asked for. */
  public Observable<Permission> requestEach(String... permissions) {
    return Observable.fromArray(permissions).map(name -> new Permission(name, isGranted(name),
        !isGranted(name) && activity.shouldShowRequestPermissionRationale(name)));
  }
}

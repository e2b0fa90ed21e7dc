/*
 * Each client keeps the application context and looks up the LocationManager again on every call.
 * Play services checks the device settings against the location requests the settings request
 * carries. This stub ignores the request and passes whenever location is on with the GPS or
 * network provider enabled.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services' location clients. The fused location provider and the settings
 * check run inside Google Play services on a device, which no registry serves, so the served
 * play-services-location clients fail here. This stand-in takes the place of the served class of this
 * name and answers from the platform's LocationManager instead (which the host, or a test through
 * Robolectric's ShadowLocationManager, feeds): the current location of the matching provider, and a
 * settings check that passes while location is on and otherwise asks to open the location settings.
 * Only the members the app calls; the others throw.
 */
public class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new PlatformFusedLocationClient(context.getApplicationContext());
  }

  public static SettingsClient getSettingsClient(Context context) {
    return new PlatformSettingsClient(context.getApplicationContext());
  }

  private static LocationManager locationManager(Context context) {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  static final class PlatformSettingsClient implements SettingsClient {
    private final Context context;

    PlatformSettingsClient(Context context) {
      this.context = context;
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
      LocationManager manager = locationManager(context);
      boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      if (manager.isLocationEnabled() && (gps || network)) {
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
      }
      PendingIntent openSettings = PendingIntent.getActivity(context, 0,
          new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
          PendingIntent.FLAG_IMMUTABLE);
      return Tasks.forException(new ResolvableApiException(
          new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", openSettings)));
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
      throw new UnsupportedOperationException("not part of the stand-in");
    }
  }

  static final class PlatformFusedLocationClient implements FusedLocationProviderClient {
    private final Context context;

    PlatformFusedLocationClient(Context context) {
      this.context = context;
    }

    /** High accuracy asks the GPS provider, any other priority the network provider. */
    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
      // The fused provider in Play services combines location sources. Here a single platform
      // provider answers, with no fallback to the other.
      String provider = priority == Priority.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
      TaskCompletionSource<Location> result = new TaskCompletionSource<>();
      CancellationSignal signal = new CancellationSignal();
      if (token != null) {
        token.onCanceledRequested(signal::cancel);
      }
      Executor direct = Runnable::run;
      try {
        locationManager(context).getCurrentLocation(provider, signal, direct, result::trySetResult);
      } catch (SecurityException | IllegalArgumentException e) {
        result.trySetException(new ApiException(new Status(Status.RESULT_INTERNAL_ERROR.getStatusCode(), e.getMessage())));
      }
      return result.getTask();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { throw unsupported(); }

    @Override
    public Task<Void> flushLocations() { throw unsupported(); }

    @Override
    public Task<Location> getLastLocation() { throw unsupported(); }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) { throw unsupported(); }

    @Override
    public Task<LocationAvailability> getLocationAvailability() { throw unsupported(); }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) { throw unsupported(); }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) { throw unsupported(); }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) { throw unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { throw unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) { throw unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { throw unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { throw unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { throw unsupported(); }

    @Override
    public Task<Void> setMockLocation(Location location) { throw unsupported(); }

    @Override
    public Task<Void> setMockMode(boolean isMockMode) { throw unsupported(); }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw unsupported(); }

    private static UnsupportedOperationException unsupported() {
      return new UnsupportedOperationException("not part of the stand-in");
    }
  }
}

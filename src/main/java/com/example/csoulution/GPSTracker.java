package com.example.csoulution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Reads the device position from the GPS and network providers. On creation it takes the last
 * known fix (GPS preferred) and registers for updates on the main looper, which keep the position
 * current until stopUsingGPS(). Without a location permission, or with both providers off,
 * canGetLocation() is false and the coordinates stay 0.0. The callers ask for the permission
 * themselves; the activity argument is accepted for their call shape and not needed here.
 */
public class GPSTracker implements LocationListener {

    /**
     * Hints passed to the location manager: updates at most every 60 s and only after a 10 m move.
     */
    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context mContext;
    private LocationManager locationManager;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context, Activity activity) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Either permission is enough. With coarse only, the GPS provider may throw below and is
     * skipped.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Reset first so every early return leaves canGetLocation false.
        canGetLocation = false;
        if (!hasPermission()) {
            return;
        }
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsOn && !networkOn) {
            return;
        }
        // True as soon as a provider is on, even if no fix is ever found; the coordinates may
        // still be 0.0.
        canGetLocation = true;
        Location found = null;
        // Network first, GPS second: a GPS fix, when there is one, replaces the network one.
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        boolean[] enabled = {networkOn, gpsOn};
        for (int i = 0; i < providers.length; i++) {
            if (!enabled[i]) {
                continue;
            }
            try {
                // Updates are registered before the last fix is read, so the position can still
                // arrive later when no last fix exists. The main looper lets this run from a
                // thread without a looper.
                locationManager.requestLocationUpdates(providers[i], MIN_TIME_MS, MIN_DISTANCE_M,
                        this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(providers[i]);
                if (last != null) {
                    found = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider not usable with the permission held (e.g. GPS with coarse only)
            }
        }
        // With no last fix from either provider, latitude and longitude stay 0.0 until the first
        // update.
        if (found != null) {
            latitude = found.getLatitude();
            longitude = found.getLongitude();
        }
    }

    /** Stops the location updates this tracker registered. */
    public void stopUsingGPS() {
        if (locationManager != null) {
            // Removes this listener from every provider it was registered on. Before a permission
            // was granted, locationManager is null and nothing happens.
            locationManager.removeUpdates(this);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs on the main looper. Each update overwrites the last one whatever its provider or
        // accuracy.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

// Stand-in for Baidu location SDK LocationClient: fixes come from Android's LocationManager.
package com.baidu.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** The real SDK runs a foreground service with this notification; here fixes come without one. */
    public void enableLocInForeground(int id, Notification notification) {
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks the GPS and network providers for fixes every scanSpan ms (>= 1000), or once; delivers the last known fix first. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        int span = option.getScanSpan();
        for (String provider : providers()) {
            try {
                if (span >= 1000) {
                    locationManager.requestLocationUpdates(provider, span, 0f, androidListener, Looper.getMainLooper());
                } else {
                    locationManager.requestSingleUpdate(provider, androidListener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                // Without the location permission no fix arrives, as with the real SDK.
            }
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(androidListener);
    }

    /** Delivers the newest last-known fix of those providers; 0 when one was delivered. */
    public int requestLocation() {
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException e) {
                // No permission: nothing known.
            }
        }
        if (newest == null) {
            return 1;
        }
        deliver(newest);
        return 0;
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>(Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
        wanted.retainAll(locationManager.getAllProviders());
        return wanted;
    }

    private void deliver(Location location) {
        BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        bd.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        bd.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(location.getTime())));
        bd.setAddrStr(address(location));
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bd);
        }
    }

    private String address(Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoder answer: fall back to the coordinates.
        }
        return location.getLatitude() + "," + location.getLongitude();
    }
}

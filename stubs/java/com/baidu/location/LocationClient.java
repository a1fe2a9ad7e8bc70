// Stand-in for the location client of the Baidu location SDK (not served here), written from
// this project's callers. It hands on to Android's LocationManager (the newest last known fix, or
// else a requested one) and Geocoder (the city), and delivers each fix to the registered
// listeners on the main looper. When no provider can give a fix it delivers one of type
// BDLocation.TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
            if (option.scanSpan < 1000) {
                stopUpdates();
            }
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
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                final Location fix = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
                if (option.scanSpan < 1000) {
                    return;
                }
            }
            if (providers.isEmpty()) {
                deliverNone();
                return;
            }
            // With a scan span of 1000 or more, every enabled provider is asked for updates, and
            // each one's fixes go straight to the listeners. Both GPS and network fixes can
            // therefore arrive, at whatever pace Android gives, rather than one fix per interval
            // as the SDK gives.
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliverNone();
        }
    }

    public void stop() {
        started = false;
        stopUpdates();
    }

    private void stopUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.removeUpdates(updates);
        } catch (SecurityException ignored) {
        }
    }

    private void deliverNone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    send(new BDLocation());
                }
            }
        });
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation bd = new BDLocation();
        // Only types 61, 161 and 167 ever come out of this stub, and any non-GPS provider counts
        // as a network fix. The SDK also reports other kinds of fix, such as cached or offline
        // ones.
        bd.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        if (option.isNeedAddress) {
            bd.city = cityOf(location);
        }
        send(bd);
    }

    private void send(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private String cityOf(Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                if (a.getLocality() != null) {
                    return a.getLocality();
                }
                if (a.getSubAdminArea() != null) {
                    return a.getSubAdminArea();
                }
                if (a.getAdminArea() != null) {
                    return a.getAdminArea();
                }
            }
        } catch (IOException ignored) {
        }
        return "";
    }
}

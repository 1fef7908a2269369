// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls,
// plus a static hook for tests (the address of a location).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Reports the phone's last known location (android.location) once per start(). */
public class LocationClient {
    // Baidu resolves the address on its own servers, which can't be had: tests may give it here,
    // otherwise the phone's Geocoder is asked.
    private static Address addressOfLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** One report on the main thread, when the phone knows a location. */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Location location = lastKnown();
                if (started && listener != null && location != null) {
                    listener.onReceiveLocation(toBDLocation(location));
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** The address reported for any location (null: ask the phone's Geocoder). */
    public static void setAddressOfLocation(Address address) {
        addressOfLocation = address;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            } catch (RuntimeException e) { // no permission or no provider
            }
        }
        return null;
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        if (!option.needAddress) return result;
        try {
            List<Address> list = addressOfLocation != null ? java.util.Collections.singletonList(addressOfLocation)
                    : Geocoder.isPresent() ? new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1) : null;
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                result.countryCode = BDLocation.orEmpty(a.getCountryCode());
                result.province = BDLocation.orEmpty(a.getAdminArea());
                result.city = BDLocation.orEmpty(a.getLocality());
                result.district = BDLocation.orEmpty(a.getSubLocality());
                result.cityCode = BDLocation.orEmpty(a.getPostalCode());
            }
        } catch (Exception e) { // address unknown: fields stay empty
        }
        return result;
    }
}

/*
 * Static location helper that holds one registration at a time: registerLocation checks
 * permission, replaces any earlier listener, picks GPS when enabled or else the network provider,
 * and requests updates. The listener's getLastKnownLocation gets at most one first location per
 * registration, either the cached one or the first update, while onLocationChanged gets every
 * update. getLocality reverse-geocodes a point to a city name, apart from that flow.
 */
package belviRel.ylxy.Utils.Location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {
    private static LocationManager mLocationManager;
    private static MyLocationListener myLocationListener;

    /**
     * 注册定位，已知的最后位置交给 getLastKnownLocation；没有时第一次定位结果交给它
     */
    public static boolean registerLocation(Context context, long minTime, long minDistance, OnLocationChangeListener listener) {
        // Returns false without registering only when neither fine nor coarse permission is
        // granted; either one is enough.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Drops the previous registration so a replaced listener gets no further updates.
        unRegisterLocation();
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        myLocationListener = new MyLocationListener(listener);
        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            // Marked before the callback so the first update does not report a first location
            // again.
            myLocationListener.delivered = true;
            listener.getLastKnownLocation(location);
        }
        // minTime is in milliseconds and minDistance in meters; the long distance is widened to
        // float.
        mLocationManager.requestLocationUpdates(provider, minTime, minDistance, myLocationListener);
        return true;
    }

    public static void unRegisterLocation() {
        // When nothing is registered this only clears the statics.
        if (mLocationManager != null && myLocationListener != null) {
            mLocationManager.removeUpdates(myLocationListener);
        }
        mLocationManager = null;
        myLocationListener = null;
    }

    /**
     * 根据经纬度获取所在城市
     */
    public static String getLocality(Context context, double latitude, double longitude) {
        try {
            // getFromLocation is synchronous, so the calling thread waits for the lookup.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // getLocality can itself be null for an address without a city.
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also null when no address matches or the lookup throws IOException.
        return null;
    }

    private static class MyLocationListener implements LocationListener {
        private OnLocationChangeListener listener;
        private boolean delivered;

        MyLocationListener(OnLocationChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!delivered) {
                delivered = true;
                listener.getLastKnownLocation(location);
            }
            // The first update reaches both callbacks, getLastKnownLocation first and then
            // onLocationChanged.
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            listener.onStatusChanged(provider, status, extras);
        }

        /**
         * Provider enable and disable events are not passed on.
         */
        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }
}

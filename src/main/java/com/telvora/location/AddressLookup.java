/*
 * Reverse-geocodes a LocationData into an Android Address with the platform Geocoder, taking the
 * first of at most one match.
 */
package com.telvora.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public class AddressLookup {

    public static Address reverseGeocode(Context context, LocationData location) {
        Address result = null;
        if (location != null) {
            double lat = location.latitude,
                    lon = location.longitude;
            Geocoder geocoder =
                    new Geocoder(context, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
                addresses = geocoder.getFromLocation(lat, lon, 1);
                if (addresses != null && addresses.size() > 0) {
                    if (addresses.get(0) != null)
                        result = addresses.get(0);
                }
            } catch (Exception e) {
                // A geocoder failure still yields an Address that holds the requested latitude and
                // longitude, unlike the no-match case.
                result = new Address(Locale.getDefault());
                result.setLatitude(lat);
                result.setLongitude(lon);
            }
        }
        // A null location, a null or empty list, or a null first entry all end here, so callers
        // get an empty Address for the default locale rather than null.
        if (result == null)
            result = new Address(Locale.getDefault());
        return result;
    }

}

/*
 * Serializable holder for one fix: latitude, longitude and the name of the provider that produced
 * it.
 */
package com.telvora.location;

import java.io.Serializable;

public class LocationData implements Serializable {

    private static final long serialVersionUID = -7497240147729596617L;

    public double latitude;
    public double longitude;
    public String provider;
}

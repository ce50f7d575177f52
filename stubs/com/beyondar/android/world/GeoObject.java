// Stand-in for BeyondAR's GeoObject: a BeyondarObject placed at a latitude and longitude.
package com.beyondar.android.world;

public class GeoObject extends BeyondarObject {
    private double latitude;
    private double longitude;

    public GeoObject(long id) {
        super(id);
    }

    public void setGeoPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

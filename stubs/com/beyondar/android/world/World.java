// Stand-in for BeyondAR's World: a plain container for the AR objects, the observer position
// and the view distance in metres; no rendering, so no bitmaps are kept.
package com.beyondar.android.world;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final List<BeyondarObject> objects = new ArrayList<BeyondarObject>();
    private double arViewDistance;
    private double latitude;
    private double longitude;

    public World(Context context) {
        // the context is only needed by a renderer, which is not here
    }

    public void addBeyondarObject(BeyondarObject object) {
        objects.add(object);
    }

    public List<BeyondarObject> getBeyondarObjects() {
        return objects;
    }

    public void setArViewDistance(double meters) {
        this.arViewDistance = meters;
    }

    public double getArViewDistance() {
        return arViewDistance;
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

    public void setDefaultBitmap(int resId) {
        // nothing is drawn here
    }
}

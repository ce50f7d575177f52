// Stand-in for BeyondAR's World: a plain container for the AR objects, the observer position,
// the view distance in metres and the default marker bitmap resource.
package com.beyondar.android.world;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final Context context;
    private final List<BeyondarObject> objects = new ArrayList<BeyondarObject>();
    private double arViewDistance;
    private double latitude;
    private double longitude;
    private int defaultBitmap;

    public World(Context context) {
        this.context = context;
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
        this.defaultBitmap = resId;
    }

    public int getDefaultBitmap() {
        return defaultBitmap;
    }
}

// Stand-in for GenRadar's GenRadarPoint: a named geographic point with its on-radar position
// (x, y, filled in by GenRadarManager), dot radius and colour.
package com.yasiralijaved.genradar.main;

public class GenRadarPoint {
    private final String name;
    private final double latitude;
    private final double longitude;
    private float x;
    private float y;
    private final float radius;
    private final int color;

    public GenRadarPoint(String name, double latitude, double longitude, float x, float y,
            float radius, int color) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    public int getColor() {
        return color;
    }
}

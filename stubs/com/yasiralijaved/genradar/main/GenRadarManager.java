// Stand-in for GenRadar's GenRadarManager: draws a small radar View inside a LinearLayout,
// placing each point by its bearing and distance from a central point and turning the radar
// with the device heading from the orientation (or rotation-vector) sensor.
package com.yasiralijaved.genradar.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GenRadarManager {
    private final Context context;
    private final LinearLayout container;
    private final int width;
    private final int height;
    private RadarView radarView;
    private GenRadarPoint central;
    private List<GenRadarPoint> points = new ArrayList<GenRadarPoint>();
    private float heading;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                float[] rotation = new float[9];
                float[] orientation = new float[3];
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                SensorManager.getOrientation(rotation, orientation);
                heading = (float) Math.toDegrees(orientation[0]);
            } else {
                heading = event.values[0];
            }
            updatePositions();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public GenRadarManager(Context context, LinearLayout container, int width, int height) {
        this.context = context;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public void initAndUpdateRadarWithPoints(GenRadarPoint central, List<GenRadarPoint> points) {
        this.central = central;
        this.points = points != null ? points : new ArrayList<GenRadarPoint>();
        if (radarView == null) {
            radarView = new RadarView(context);
            radarView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            if (container != null) {
                container.addView(radarView);
            }
        }
        updatePositions();
    }

    public void registerListeners() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm == null) {
            return;
        }
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor == null) {
            sensor = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        if (sensor != null) {
            sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterListeners() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            sm.unregisterListener(sensorListener);
        }
    }

    private void updatePositions() {
        if (central == null || radarView == null) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float edge = Math.min(width, height) / 2f;
        central.setX(cx);
        central.setY(cy);

        int n = points.size();
        float[] distances = new float[n];
        float[] bearings = new float[n];
        float maxDistance = 0f;
        float[] result = new float[2];
        for (int i = 0; i < n; i++) {
            GenRadarPoint p = points.get(i);
            Location.distanceBetween(central.getLatitude(), central.getLongitude(),
                    p.getLatitude(), p.getLongitude(), result);
            distances[i] = result[0];
            bearings[i] = result[1];
            maxDistance = Math.max(maxDistance, result[0]);
        }
        float scale = maxDistance > 0f ? edge / maxDistance : 0f;
        for (int i = 0; i < n; i++) {
            double angle = Math.toRadians(bearings[i] - heading);
            float r = distances[i] * scale;
            points.get(i).setX(cx + (float) (r * Math.sin(angle)));
            points.get(i).setY(cy - (float) (r * Math.cos(angle)));
        }
        radarView.invalidate();
    }

    private class RadarView extends View {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RadarView(Context context) {
            super(context);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(0xFF00FF00);
            pointPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - 1f,
                    circlePaint);
            for (GenRadarPoint p : points) {
                pointPaint.setColor(p.getColor());
                canvas.drawCircle(p.getX(), p.getY(), p.getRadius(), pointPaint);
            }
        }
    }
}

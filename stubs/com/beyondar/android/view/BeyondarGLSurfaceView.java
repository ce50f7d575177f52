// Stand-in for BeyondAR's BeyondarGLSurfaceView: a plain View (no camera, no OpenGL) that holds
// the World and the touch/click listeners. With no camera or compass, every visible GeoObject
// within the world's view distance of the observer counts as being under any screen point.
package com.beyondar.android.view;

import android.content.Context;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.beyondar.android.world.BeyondarObject;
import com.beyondar.android.world.GeoObject;
import com.beyondar.android.world.World;

import java.util.ArrayList;

public class BeyondarGLSurfaceView extends View {
    private World world;
    private OnTouchBeyondarViewListener touchListener;
    private OnClickBeyondarObjectListener clickListener;

    public BeyondarGLSurfaceView(Context context) {
        super(context);
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void setOnTouchBeyondarViewListener(OnTouchBeyondarViewListener listener) {
        this.touchListener = listener;
    }

    public void setOnClickBeyondarObjectListener(OnClickBeyondarObjectListener listener) {
        this.clickListener = listener;
    }

    public void getBeyondarObjectsOnScreenCoordinates(float x, float y,
            ArrayList<BeyondarObject> out) {
        if (world == null) {
            return;
        }
        float[] result = new float[1];
        for (BeyondarObject object : world.getBeyondarObjects()) {
            // Only GeoObjects have a position to measure from the observer.
            if (!object.isVisible() || !(object instanceof GeoObject)) {
                continue;
            }
            GeoObject geo = (GeoObject) object;
            Location.distanceBetween(world.getLatitude(), world.getLongitude(),
                    geo.getLatitude(), geo.getLongitude(), result);
            if (result[0] <= world.getArViewDistance()) {
                out.add(object);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch listener runs first; callers rely on it before the click listener, which
        // runs once per tap, when the finger lifts.
        if (touchListener != null) {
            touchListener.onTouchBeyondarView(event, this);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        ArrayList<BeyondarObject> objects = new ArrayList<BeyondarObject>();
        getBeyondarObjectsOnScreenCoordinates(event.getX(), event.getY(), objects);
        if (!objects.isEmpty() && clickListener != null) {
            clickListener.onClickBeyondarObject(objects);
        }
        return true;
    }
}

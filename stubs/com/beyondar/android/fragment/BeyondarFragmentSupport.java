// Stand-in for BeyondAR's BeyondarFragmentSupport: a support-v4 Fragment whose view is a
// BeyondarGLSurfaceView; keeps the world and listeners, and takes a
// screenshot by drawing its view into a Bitmap.
package com.beyondar.android.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beyondar.android.screenshot.OnScreenshotListener;
import com.beyondar.android.view.BeyondarGLSurfaceView;
import com.beyondar.android.view.OnClickBeyondarObjectListener;
import com.beyondar.android.view.OnTouchBeyondarViewListener;
import com.beyondar.android.world.World;

public class BeyondarFragmentSupport extends Fragment {
    private BeyondarGLSurfaceView view;
    private World world;
    private OnTouchBeyondarViewListener touchListener;
    private OnClickBeyondarObjectListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = new BeyondarGLSurfaceView(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setWorld(world);
        view.setOnTouchBeyondarViewListener(touchListener);
        view.setOnClickBeyondarObjectListener(clickListener);
        return view;
    }

    public void setWorld(World world) {
        this.world = world;
        if (view != null) {
            view.setWorld(world);
        }
    }

    public void showFPS(boolean show) {
        // nothing is rendered here, so there is no frame rate to show
    }

    public void setOnTouchBeyondarViewListener(OnTouchBeyondarViewListener listener) {
        this.touchListener = listener;
        if (view != null) {
            view.setOnTouchBeyondarViewListener(listener);
        }
    }

    public void setOnClickBeyondarObjectListener(OnClickBeyondarObjectListener listener) {
        this.clickListener = listener;
        if (view != null) {
            view.setOnClickBeyondarObjectListener(listener);
        }
    }

    public void setMinFarDistanceSize(float size) {
        // no renderer here to size far objects
    }

    public void setMaxFarDistance(float distance) {
        // no renderer here to size far objects
    }

    /**
     * This stub calls the listener at once with only its view drawn, while BeyondAR's fragment
     * also captures the camera picture.
     */
    public void takeScreenshot(OnScreenshotListener listener) {
        View v = getView();
        int width = v != null ? Math.max(1, v.getWidth()) : 1;
        int height = v != null ? Math.max(1, v.getHeight()) : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (v != null) {
            v.draw(new Canvas(bitmap));
        }
        listener.onScreenshot(bitmap);
    }
}

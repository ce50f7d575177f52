// Stand-in for BeyondAR's OnTouchBeyondarViewListener: told of every touch on the AR view.
package com.beyondar.android.view;

import android.view.MotionEvent;

public interface OnTouchBeyondarViewListener {
    void onTouchBeyondarView(MotionEvent event, BeyondarGLSurfaceView beyondarView);
}

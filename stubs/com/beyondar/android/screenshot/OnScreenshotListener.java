// Stand-in for BeyondAR's OnScreenshotListener: receives the captured bitmap of the AR view.
package com.beyondar.android.screenshot;

import android.graphics.Bitmap;

public interface OnScreenshotListener {
    void onScreenshot(Bitmap screenshot);
}

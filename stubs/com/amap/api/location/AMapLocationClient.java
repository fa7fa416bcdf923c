// Stand-in for the AMap location SDK's client: startLocation() delivers one fix, read from system properties, to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The fix comes from these system properties, read when startLocation() is called:
 * amap.latitude (default 39.9042), amap.longitude (116.4074), amap.accuracy (30),
 * amap.locationType (1), amap.errorCode (0) and amap.errorInfo ("success").
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Accepted; every startLocation() gives exactly one fix whatever the options say. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = readLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("amap");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "39.9042")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "116.4074")));
        location.setAccuracy(Float.parseFloat(System.getProperty("amap.accuracy", "30")));
        location.setTime(System.currentTimeMillis());
        location.locationType = Integer.parseInt(System.getProperty("amap.locationType", "1"));
        location.errorCode = Integer.parseInt(System.getProperty("amap.errorCode", "0"));
        location.errorInfo = System.getProperty("amap.errorInfo", "success");
        return location;
    }
}

/* Stand-in for AMap location's AMapLocationClient (com.amap.api.location), which no registry here serves: only
 * the members the app calls. Each fix is the last known position of Android's LocationManager (GPS first, then
 * the network provider), delivered on the main thread every interval of the option, from one interval after
 * startLocation until stopLocation/onDestroy. No position gives a fix with an error code. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.postDelayed(tick, option.interval);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Reads only Android's cached last-known position and requests no new fix, unlike
            // AMap, which locates the device itself; a stale position is passed on as it is.
            Location position = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (position == null) {
                position = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (position == null) {
                return new AMapLocation(AMapLocation.ERROR_CODE_NO_POSITION, "暂无定位结果，请打开定位服务");
            }
            return new AMapLocation(position);
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限");
        }
    }
}

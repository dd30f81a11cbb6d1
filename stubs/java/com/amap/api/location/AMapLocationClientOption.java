/* Stand-in for AMap location's AMapLocationClientOption (com.amap.api.location), which no registry here serves:
 * only the members the app calls. */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Accepted for the app's sake; the position always comes from Android's LocationManager here. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    long interval = 2000;

    /** Milliseconds between two fixes. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** No address lookup is available here: the address fields of a fix stay empty. */
    public void setNeedAddress(boolean needAddress) {
    }

    /** Every fix is read afresh here, so there is no cache to switch. */
    public void setLocationCacheEnable(boolean enable) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}

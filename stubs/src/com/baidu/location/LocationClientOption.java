// Stand-in for the Baidu location SDK's LocationClientOption, because the Baidu SDK is not in any
// public registry. The fix comes from a setting (see LocationClient), so only the address switch
// and the scan span change what is delivered; mode, coordinate type, GPS and cache are accepted
// and change nothing.
package com.baidu.location;

/**
 * Only scanSpan and isNeedAddress are stored, for LocationClient to read.
 */
public class LocationClientOption {
    /**
     * Only Hight_Accuracy exists here; the Baidu SDK also offers Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan = 0;
    boolean isNeedAddress = false;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /** 0：只定位一次；不小于 1000 ms：按此间隔重复，直到 stop() */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 不需要地址时，city 和 address 为 null */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}

// Stand-in for Baidu location SDK LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;
    private String coorType = "gcj02";
    private boolean openGps;

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Fixes here always carry an address (the geocoder's, or the coordinates). */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}

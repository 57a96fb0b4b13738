// Stand-in for Baidu map SDK Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
        setZIndex(options.getZIndex());
        setExtraInfo(options.getExtraInfo());
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}

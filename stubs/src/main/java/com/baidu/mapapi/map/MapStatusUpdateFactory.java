// Stand-in for Baidu map SDK MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                return status;
            }
        };
    }

    /** Centres on the bounds; the zoom is the largest at which the span fits width x height pixels (256-px tiles). */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                if (width <= 0 || height <= 0) {
                    return new MapStatus(bounds.getCenter(), current.zoom);
                }
                double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
                double zoom = Math.min(log2(width / 256.0 / lngSpan), log2(height / 256.0 / latSpan));
                return new MapStatus(bounds.getCenter(), (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

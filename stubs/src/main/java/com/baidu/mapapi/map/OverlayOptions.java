// Stand-in for Baidu map SDK OverlayOptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}

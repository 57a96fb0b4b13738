// Stand-in for Baidu map SDK MapStatusUpdate: a change applied to the current status.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current);
}

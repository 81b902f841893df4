package com.baidu.mapapi.map;

/** Plain stand-in for the Baidu map SDK's (closed) change of the map state. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

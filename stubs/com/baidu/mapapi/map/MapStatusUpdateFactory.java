package com.baidu.mapapi.map;

/** Plain stand-in for the Baidu map SDK's (closed) factory of map state changes. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}

// Stand-in for the Baidu map SDK's MapStatusUpdateFactory, because the Baidu SDK is not in any
// public registry.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}

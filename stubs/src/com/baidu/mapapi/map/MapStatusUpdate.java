// Stand-in for the Baidu map SDK's MapStatusUpdate, because the Baidu SDK is not in any public
// registry: a change of map status waiting to be applied.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

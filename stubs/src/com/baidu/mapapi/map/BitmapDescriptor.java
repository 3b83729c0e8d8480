// Stand-in for the Baidu map SDK's BitmapDescriptor, because the Baidu SDK is not in any public
// registry: names the image of a marker by its resource id.
package com.baidu.mapapi.map;

/**
 * Holds only the resource id, not a bitmap.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

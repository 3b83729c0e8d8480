// Stand-in for the Baidu map SDK's BitmapDescriptorFactory, because the Baidu SDK is not in any
// public registry.
package com.baidu.mapapi.map;

/**
 * Builds a descriptor without loading the resource.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

// Stand-in for the Baidu map SDK's Marker, because the Baidu SDK is not in any public registry.
// The app only declares a field of this type and never adds a marker to the map.
package com.baidu.mapapi.map;

/**
 * Empty here; the SDK's Marker can be moved, re-iconed and removed.
 */
public class Marker {
}

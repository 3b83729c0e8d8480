// Stand-in for the Baidu search SDK's GeoCodeResult, because the Baidu SDK is not in any public
// registry. The app never geocodes an address, so none is ever delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty here; the SDK's result also gives the location and address found.
 */
public class GeoCodeResult extends SearchResult {
}

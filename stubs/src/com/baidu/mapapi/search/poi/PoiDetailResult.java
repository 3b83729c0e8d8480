// Stand-in for the Baidu search SDK's PoiDetailResult, because the Baidu SDK is not in any public
// registry. The app never asks for place details, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Empty here; the SDK's detail result carries the place's name, address and location.
 */
public class PoiDetailResult extends SearchResult {
}

// Stand-in for the Baidu search SDK's PoiResult, because the Baidu SDK is not in any public
// registry: one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The SDK's PoiResult also reports totals and the current page.
 */
public class PoiResult extends SearchResult {
    private final List<PoiInfo> mPois;

    PoiResult(List<PoiInfo> pois) {
        mPois = pois;
        error = pois == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /** null when nothing was found */
    public List<PoiInfo> getAllPoi() {
        return mPois;
    }
}

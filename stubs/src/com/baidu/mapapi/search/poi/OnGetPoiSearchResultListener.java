// Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener, because the Baidu SDK is not
// in any public registry.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}

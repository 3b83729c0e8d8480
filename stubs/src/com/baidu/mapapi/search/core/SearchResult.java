// Stand-in for the Baidu search SDK's SearchResult, because the Baidu SDK is not in any public
// registry: the outcome shared by every search result.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only three codes here; the SDK also reports network and key-permission failures.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}

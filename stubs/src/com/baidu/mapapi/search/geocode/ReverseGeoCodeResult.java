// Stand-in for the Baidu search SDK's ReverseGeoCodeResult, because the Baidu SDK is not in any
// public registry: the city and street at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    /**
     * The SDK's component also has province, district and street number.
     */
    public static class AddressComponent {
        public String city;
        public String street;
    }

    private final AddressComponent mAddress;

    ReverseGeoCodeResult(AddressComponent address) {
        mAddress = address;
        error = address == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /** null when the point is in no known place */
    public AddressComponent getAddressDetail() {
        return mAddress;
    }
}

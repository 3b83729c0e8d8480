/*
 * Holds one point of interest from a map search as four strings: name, latitude, longitude and
 * address. They are set only through the four-argument constructor and read back through getters,
 * since there are no setters.
 */
package com.solnelor.gaibang.baidu.bean;

public class MerchantBean {
    private String merchant_name;
    private String lat;
    private String lng;
    private String merchant_address;

    public MerchantBean() {
    }

    public MerchantBean(String merchant_name, String lat, String lng, String merchant_address) {
        this.merchant_name = merchant_name;
        this.lat = lat;
        this.lng = lng;
        this.merchant_address = merchant_address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMerchant_address() {
        return merchant_address;
    }

    public String getMerchant_name() {
        return merchant_name;
    }
}

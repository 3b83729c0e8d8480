/*
 * Holds city search results as a list of lists of id-and-city pairs; there is no message getter,
 * so only success and the nested data are readable.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SeekSearchCityBean {

    private String status;
    private boolean success;
    private String msg;
    private List<List<DataBean>> data;

    public boolean isSuccess() {
        return success;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String city;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}

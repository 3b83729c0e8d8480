/*
 * Holds a success flag, a message and a list of id-and-name entries, the same shape as SocetyBean;
 * nothing here assigns a field, so absent values read as null, 0 or false.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class VocationBean {

    private String status;
    private boolean success;
    private String msg;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

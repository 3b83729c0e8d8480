/*
 * Holds a success flag and a list of name-only entries; there is no message getter, and an unset
 * list reads as null.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SelectUserNameBean {

    private String status;
    private boolean success;
    private String msg;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String name;

        public String getName() {
            return name;
        }
    }
}

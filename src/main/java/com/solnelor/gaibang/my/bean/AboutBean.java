/*
 * Holds a result made of a status string, a success flag, a message and one data object. No code
 * here assigns the fields, so unfilled values stay null or false.
 */
package com.solnelor.gaibang.my.bean;

public class AboutBean {

    /**
     * Stored but never exposed: callers can read only success, msg and data.
     */
    private String status;
    private boolean success;
    private String msg;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Five plain strings, each null when absent from the filled data.
     */
    public static class DataEntity {

        private String androidversion;
        private String wx_code;
        private String service;
        private String tel;
        private String icp;

        public String getAndroidversion() {
            return androidversion;
        }

        public String getWx_code() {
            return wx_code;
        }

        public String getService() {
            return service;
        }

        public String getTel() {
            return tel;
        }

        public String getIcp() {
            return icp;
        }
    }
}

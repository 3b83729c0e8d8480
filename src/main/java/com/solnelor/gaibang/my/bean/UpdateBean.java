/*
 * Response wrapper holding one DataEntity with the Android version string and download URL, plus
 * the success flag and message. The version is a String, so comparing it with the installed
 * version needs parsing on the caller's side.
 */
package com.solnelor.gaibang.my.bean;

public class UpdateBean {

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

    public static class DataEntity {

        private String androidversion;
        private String androidurl;

        public String getAndroidversion() {
            return androidversion;
        }

        public String getAndroidurl() {
            return androidurl;
        }
    }
}

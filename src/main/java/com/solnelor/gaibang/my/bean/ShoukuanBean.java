/*
 * Response wrapper whose data is a single object, not a list. Its only value is code_url, held
 * alongside the success flag and message.
 */
package com.solnelor.gaibang.my.bean;

public class ShoukuanBean {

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

        private String code_url;

        public String getCode_url() {
            return code_url;
        }
    }
}

/*
 * A result wrapper holding one data object with account fields. status has no getter, so callers
 * read success, msg and data.
 */
package com.solnelor.gaibang.my.bean;

public class MyAccountBean {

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

        private String name;
        /**
         * A boolean read through isPwd_status, so it is false when unset.
         */
        private boolean pwd_status;
        private String phone;
        /**
         * Three separate openid strings, each null when absent.
         */
        private String qq_openid;
        private String wx_openid;
        private String xl_openid;
        /**
         * An integer read through getIs_modify, and 0 when missing.
         */
        private int is_modify;

        public String getName() {
            return name;
        }

        public boolean isPwd_status() {
            return pwd_status;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq_openid() {
            return qq_openid;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public String getXl_openid() {
            return xl_openid;
        }

        public int getIs_modify() {
            return is_modify;
        }
    }
}

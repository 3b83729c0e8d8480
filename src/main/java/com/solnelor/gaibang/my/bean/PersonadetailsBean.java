/*
 * A result wrapper holding one data object with profile and identity fields. status has no getter.
 */
package com.solnelor.gaibang.my.bean;

public class PersonadetailsBean {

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

        /**
         * Strings are null when absent.
         */
        private String img;
        private String id_name;
        /**
         * sex and authentic_status are plain ints and read 0 when missing. Their meanings are not
         * defined here.
         */
        private int sex;
        private int authentic_status;
        private String id_zheng;
        private String id_fan;
        /**
         * A string with no check tying it to authentic_status.
         */
        private String fail_reason;
        private String id_card;

        public String getImg() {
            return img;
        }

        public String getId_name() {
            return id_name;
        }

        public int getSex() {
            return sex;
        }

        public int getAuthentic_status() {
            return authentic_status;
        }

        public String getId_zheng() {
            return id_zheng;
        }

        public String getId_fan() {
            return id_fan;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public String getId_card() {
            return id_card;
        }
    }
}

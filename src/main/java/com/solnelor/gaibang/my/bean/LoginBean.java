/*
 * A result wrapper whose data is a list of entries. Callers that want one entry must check the
 * list for null and for size before reading it.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class LoginBean {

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
        private int status;
        /**
         * Cost, charge, the three bili values, top and discount are all strings. Numeric use needs
         * parsing, and a null or malformed value must be handled where it is parsed.
         */
        private String demand_cost;
        private String service_charge;
        private String demand_bili;
        private String service_bili;
        private String information_bili;
        private String information_top;
        /**
         * Unlike the strings around it, overdraft is an int and reads 0 when missing.
         */
        private int overdraft;
        private String discount;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getDemand_cost() {
            return demand_cost;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getDemand_bili() {
            return demand_bili;
        }

        public String getService_bili() {
            return service_bili;
        }

        public String getInformation_bili() {
            return information_bili;
        }

        public String getInformation_top() {
            return information_top;
        }

        public int getOverdraft() {
            return overdraft;
        }

        public String getDiscount() {
            return discount;
        }
    }
}

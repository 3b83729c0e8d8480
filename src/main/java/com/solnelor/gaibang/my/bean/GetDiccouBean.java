/*
 * Holds a response envelope of a status string, a success flag and a message around a single data
 * object rather than a list. That data object groups a user level record with numeric fields and a
 * scale record whose six values are all kept as strings. Every class only stores and returns
 * values through setters and getters, with no checks or conversions, and unset fields read as
 * zero, false or null.
 */
package com.solnelor.gaibang.my.bean;

public class GetDiccouBean {

    private String status;
    private boolean success;
    /**
     * A single object that stays null until setData runs, so chaining getData().getUser_level()
     * throws a NullPointerException when no data was set.
     */
    private DataEntity data;
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {

        /**
         * Each of the two parts may be null on its own even when data itself is set, so each needs
         * its own null check.
         */
        private UserLevelEntity user_level;
        private ScaleEntity scale;

        public void setUser_level(UserLevelEntity user_level) {
            this.user_level = user_level;
        }

        public void setScale(ScaleEntity scale) {
            this.scale = scale;
        }

        public UserLevelEntity getUser_level() {
            return user_level;
        }

        public ScaleEntity getScale() {
            return scale;
        }

        /**
         * level, overdraft and status are int, while discount is double so it can keep a
         * fractional value.
         */
        public static class UserLevelEntity {

            private int level;
            private int overdraft;
            private double discount;
            private int status;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setOverdraft(int overdraft) {
                this.overdraft = overdraft;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLevel() {
                return level;
            }

            public int getOverdraft() {
                return overdraft;
            }

            public double getDiscount() {
                return discount;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * All six values are Strings, so any numeric use needs the caller to parse them and to
         * handle null or text that does not parse; for example Double.parseDouble("0.5") gives
         * 0.5, while a null argument throws.
         */
        public static class ScaleEntity {

            private String information_bili;
            private String information_top;
            private String demand_cost;
            private String service_charge;
            private String demand_bili;
            private String service_bili;

            public void setInformation_bili(String information_bili) {
                this.information_bili = information_bili;
            }

            public void setInformation_top(String information_top) {
                this.information_top = information_top;
            }

            public void setDemand_cost(String demand_cost) {
                this.demand_cost = demand_cost;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }

            public void setDemand_bili(String demand_bili) {
                this.demand_bili = demand_bili;
            }

            public void setService_bili(String service_bili) {
                this.service_bili = service_bili;
            }

            public String getInformation_bili() {
                return information_bili;
            }

            public String getInformation_top() {
                return information_top;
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
        }
    }
}

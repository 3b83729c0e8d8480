/*
 * Holds a response envelope made of a status string, a success flag, a message and a list of data
 * entries. Each data entry carries a list of order records, and each record carries its own list
 * of next-status entries. Every class here only stores and returns values through paired setters
 * and getters, with no validation, conversion or computed fields, so whatever is set is returned
 * unchanged. Nesting runs DemandOrderBean to DataEntity to ListEntity to NextStatusEntity, and all
 * nested classes are static, so each can be created without an enclosing instance. Unset numeric
 * fields read as zero, the flag as false, and reference fields, lists included, as null.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

/**
 * The status string and the success flag are stored independently and neither is derived from the
 * other, so a reader must choose which one to test.
 */
public class DemandOrderBean {

    private String status;
    private boolean success;
    private String msg;
    /**
     * Null until setData runs; getData returns the same list object that was set, so changes made
     * through it are seen by this bean too.
     */
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Wraps one list of order records, so a reader has two levels that may each be null or empty:
     * the outer data list and this inner list.
     */
    public static class DataEntity {
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One order record; ids, counts and some amounts are int while total_price and
         * consult_price are double, so mixing them in arithmetic promotes the int to double.
         */
        public static class ListEntity {

            private int id;
            private String snid;
            /**
             * These ids are plain ints with a default of 0, so a record whose id was never set
             * cannot be told apart from one set to 0.
             */
            private int user_id;
            private int demand_user_id;
            private int demand_id;
            private String demand_title;
            private String demand_content;
            /**
             * Typed as Object, so it can hold a value of any type and a reader must check the
             * runtime type before casting.
             */
            private Object demand_img;
            private int demand_type;
            private double total_price;
            /**
             * paid_price and price are int, so they cannot keep a fractional part, unlike
             * total_price and consult_price above.
             */
            private int paid_price;
            private double consult_price;
            private int price;
            private int bond;
            /**
             * Also typed as Object, so the same runtime type check applies before any cast.
             */
            private Object bili;
            /**
             * This int status is separate from the String order_status below and from the
             * envelope's String status; nothing here keeps the three consistent.
             */
            private int status;
            /**
             * Timestamps stay as raw strings, with no parsing or format check in this class.
             */
            private String pay_time;
            private int amount;
            private String created_at;
            private String updated_at;
            private int type;
            private int city_id;
            private String mobile;
            private int reply_count;
            private String order_status;
            private String user_name;
            private String user_img;
            /**
             * Per-record list of next-status entries, null until set and returned by its getter as
             * the same list object.
             */
            private List<NextStatusEntity> next_status;

            public void setId(int id) {
                this.id = id;
            }

            public void setSnid(String snid) {
                this.snid = snid;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setDemand_user_id(int demand_user_id) {
                this.demand_user_id = demand_user_id;
            }

            public void setDemand_id(int demand_id) {
                this.demand_id = demand_id;
            }

            public void setDemand_title(String demand_title) {
                this.demand_title = demand_title;
            }

            public void setDemand_content(String demand_content) {
                this.demand_content = demand_content;
            }

            public void setDemand_img(Object demand_img) {
                this.demand_img = demand_img;
            }

            public void setDemand_type(int demand_type) {
                this.demand_type = demand_type;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public void setPaid_price(int paid_price) {
                this.paid_price = paid_price;
            }

            public void setConsult_price(double consult_price) {
                this.consult_price = consult_price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setBond(int bond) {
                this.bond = bond;
            }

            public void setBili(Object bili) {
                this.bili = bili;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setReply_count(int reply_count) {
                this.reply_count = reply_count;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setNext_status(List<NextStatusEntity> next_status) {
                this.next_status = next_status;
            }

            public int getId() {
                return id;
            }

            public String getSnid() {
                return snid;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getDemand_user_id() {
                return demand_user_id;
            }

            public int getDemand_id() {
                return demand_id;
            }

            public String getDemand_title() {
                return demand_title;
            }

            public String getDemand_content() {
                return demand_content;
            }

            public Object getDemand_img() {
                return demand_img;
            }

            public int getDemand_type() {
                return demand_type;
            }

            public double getTotal_price() {
                return total_price;
            }

            public int getPaid_price() {
                return paid_price;
            }

            public double getConsult_price() {
                return consult_price;
            }

            public int getPrice() {
                return price;
            }

            public int getBond() {
                return bond;
            }

            public Object getBili() {
                return bili;
            }

            public int getStatus() {
                return status;
            }

            public String getPay_time() {
                return pay_time;
            }

            public int getAmount() {
                return amount;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getType() {
                return type;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getMobile() {
                return mobile;
            }

            public int getReply_count() {
                return reply_count;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public List<NextStatusEntity> getNext_status() {
                return next_status;
            }

            /**
             * Pairs an int status with a name string; nothing checks that the pair matches any
             * status held by the enclosing record.
             */
            public static class NextStatusEntity {

                private int status;
                private String name;

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getStatus() {
                    return status;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}

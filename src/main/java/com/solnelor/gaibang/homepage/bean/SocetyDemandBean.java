/*
 * Holds a list of demands for one listing: a success flag, a message and flat entries with poster,
 * reply count, times, distance, amount, text, income, address, contact and coordinates. Only
 * getters exist, so values are set from outside.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SocetyDemandBean {

    private String status;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String user_img;
        private String user_name;
        private int reply_count;
        /**
         * created_at, start_time and end_time are raw Strings, and any date handling belongs to
         * the caller.
         */
        private String created_at;
        private String start_time;
        private String end_time;
        /**
         * distance comes as text, so ordering by it needs parsing first.
         */
        private String distance;
        private int amount;
        private String title;
        private String content;
        /**
         * income is a String here but a double in DemandDetailsBean, so moving a value between the
         * two needs parsing.
         */
        private String income;
        private String address;
        private String mobile;
        private double lat;
        /**
         * Absent coordinates read as 0.0, which is a valid position, so missing and zero look
         * alike.
         */
        private double lng;

        public int getId() {
            return id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getReply_count() {
            return reply_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDistance() {
            return distance;
        }

        public int getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIncome() {
            return income;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

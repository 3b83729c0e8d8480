/*
 * Holds a list of services found by a search: a success flag, a message and flat entries with
 * poster, comment count, time, text, price, number, contact, distance, address and coordinates.
 * Getters only, so values are set from outside and absent ones read as null or 0.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SeekServerBean {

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
        private String user_img;
        private String user_name;
        /**
         * comment_number is only a count; no comments ride along in a search entry.
         */
        private int comment_number;
        private String created_at;
        private String title;
        private String content;
        /**
         * price is a String here, so it can be shown as sent but needs parsing for math.
         */
        private String price;
        /**
         * number is a plain int that reads 0 when absent.
         */
        private int number;
        private String mobile;
        private String distance;
        private String address;
        /**
         * An absent coordinate reads as 0.0, indistinguishable from a real zero.
         */
        private double lat;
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

        public int getComment_number() {
            return comment_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

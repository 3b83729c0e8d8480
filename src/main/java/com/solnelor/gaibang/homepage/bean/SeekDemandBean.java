/*
 * Holds a list of demands found by a search: a success flag, a message and one flat entry per
 * demand with poster, counts, text, price, contact, distance, address and coordinates. Fields are
 * private with getters only, so they are filled from outside.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SeekDemandBean {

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
         * reply_count is a count only; the replies themselves are not part of a search entry.
         */
        private int reply_count;
        private String created_at;
        private String title;
        private String content;
        /**
         * price and distance arrive as Strings, ready to show but needing parsing for any sums or
         * sorting.
         */
        private String price;
        private int amount;
        private String mobile;
        private String distance;
        private String address;
        /**
         * lat and lng default to 0.0 when absent, which is a real coordinate, so zero and missing
         * look the same.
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

        public int getReply_count() {
            return reply_count;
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

        public int getAmount() {
            return amount;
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

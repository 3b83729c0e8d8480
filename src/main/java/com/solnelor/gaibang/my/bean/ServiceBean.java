/*
 * Response wrapper for a list of service posts. Each DataEntity carries the poster's image and
 * name, the text, a price and quantity, a city, a type, a time range and a mobile number. The
 * entries are Serializable so one can be handed on whole, while the outer wrapper is not. All
 * values are read through getters only.
 */
package com.solnelor.gaibang.my.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceBean {

    private String status;
    private boolean success;
    private String msg;
    /**
     * Null until set; the list and its entries are returned as the same references, not copies.
     */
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

    /**
     * Serializable lets a single entry be put into an Intent or Bundle. Every field is a String,
     * int or double, so nothing else in it has to be serializable.
     */
    public static class DataEntity implements Serializable {

        private int id;
        private String user_img;
        private String user_name;
        private int comment_number;
        private String created_at;
        private String title;
        private String content;
        /**
         * The unit price is a double and number is an int. No total is computed here.
         */
        private double price;
        private int number;
        /**
         * Both a text service_status and an int status are stored, and nothing in this class keeps
         * them consistent with each other.
         */
        private String service_status;
        private int status;
        private String imgs;
        private int city_id;
        private String city_name;
        private String type;
        /**
         * Times are strings exactly as received. Comparing or formatting them needs parsing
         * elsewhere.
         */
        private String start_time;
        private String end_time;
        private String mobile;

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

        public double getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public String getService_status() {
            return service_status;
        }

        public int getStatus() {
            return status;
        }

        public String getImgs() {
            return imgs;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

/*
 * A result wrapper whose data is a list of entries. The wrapper is not Serializable but each
 * DataEntity is, so single entries can go into a Bundle or Intent as a Serializable extra while
 * the whole response cannot.
 */
package com.solnelor.gaibang.my.bean;

import java.io.Serializable;
import java.util.List;

public class DemandBean {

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

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes it, and earlier serialized copies then fail to read back.
     */
    public static class DataEntity implements Serializable {

        private int id;
        private String user_img;
        private String user_name;
        private int reply_count;
        private String created_at;
        private String title;
        private String content;
        /**
         * price, total_price and amount are read as given. Nothing here ties the total to price
         * times amount.
         */
        private double price;
        private double total_price;
        private int amount;
        /**
         * Both the string demand_status and the integer status are kept. They are separate values
         * with separate getters.
         */
        private String demand_status;
        private int status;
        private String img;
        private int city_id;
        private String city_name;
        private int type;
        /**
         * The times are strings, as is created_at. No parsing or ordering check happens here.
         */
        private String start_time;
        private String end_time;
        /**
         * Null when absent, like every other string field in this entry.
         */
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

        public double getPrice() {
            return price;
        }

        public double getTotal_price() {
            return total_price;
        }

        public int getAmount() {
            return amount;
        }

        public String getDemand_status() {
            return demand_status;
        }

        public int getStatus() {
            return status;
        }

        public String getImg() {
            return img;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getType() {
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

/*
 * A result wrapper whose data is a list of entries. Each entry implements Serializable and can
 * travel on its own, while the wrapper does not.
 */
package com.solnelor.gaibang.my.bean;

import java.io.Serializable;
import java.util.List;

public class InformationBean {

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
     * Has no declared serialVersionUID, so changing the field set changes the derived one and
     * breaks reading earlier serialized copies.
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
         * The coin values are strings while the amount and number counts are ints. Nothing here
         * keeps numbers below amounts or relates coins to counts.
         */
        private String read_coin;
        private String share_coin;
        private int read_amount;
        private int read_number;
        private int share_amount;
        private int share_number;
        /**
         * An integer flag with a 0 default when missing.
         */
        private int is_top;
        private String information_status;
        /**
         * The string information_status and the integer status are held separately.
         */
        private int status;
        /**
         * A single string rather than a list. Any splitting into several images is left to the
         * caller.
         */
        private String imgs;
        private int city_id;
        private String city_name;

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

        public String getRead_coin() {
            return read_coin;
        }

        public String getShare_coin() {
            return share_coin;
        }

        public int getRead_amount() {
            return read_amount;
        }

        public int getRead_number() {
            return read_number;
        }

        public int getShare_amount() {
            return share_amount;
        }

        public int getShare_number() {
            return share_number;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getInformation_status() {
            return information_status;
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
    }
}

/*
 * Response wrapper for service orders nested three levels deep. The data list holds DataEntity
 * objects, each wrapping its own list of ListEntity orders, so one order is reached as
 * getData().get(i).getList().get(j). Each order carries service and user details, price fields, a
 * status number and text, and a list of NextStatusEntity pairs of status number and name.
 * Everything is read-only through getters.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class ServiceOrderBean {

    private String status;
    private boolean success;
    private String msg;
    /**
     * Every element has its own inner list, so a caller that wants all orders must walk both
     * levels.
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

    public static class DataEntity {

        /**
         * Null when not set; an empty list and a missing list are different cases for a caller.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private int id;
            private int service_id;
            private String user_img;
            private String user_name;
            private int reply_count;
            private String created_at;
            private String service_title;
            private String service_content;
            /**
             * The unit price, paid_price and total_price are stored separately. Nothing here
             * derives total_price from price times number or checks paid_price against it.
             */
            private double price;
            private int number;
            private double paid_price;
            private double total_price;
            private String order_status;
            private String mobile;
            /**
             * Numeric status sits beside the text order_status; the two are kept as received with
             * no mapping between them.
             */
            private int status;
            /**
             * Each entry pairs an int status with a name. The list is passed through unchanged and
             * may be null or empty.
             */
            private List<NextStatusEntity> next_status;

            public int getId() {
                return id;
            }

            public int getService_id() {
                return service_id;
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

            public String getService_title() {
                return service_title;
            }

            public String getService_content() {
                return service_content;
            }

            public double getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public double getPaid_price() {
                return paid_price;
            }

            public double getTotal_price() {
                return total_price;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getMobile() {
                return mobile;
            }

            public int getStatus() {
                return status;
            }

            public List<NextStatusEntity> getNext_status() {
                return next_status;
            }

            /**
             * A plain pair of number and label with no behaviour. Its status is a separate field
             * from the order's own status.
             */
            public static class NextStatusEntity {

                private int status;
                private String name;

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

/*
 * Holds the detail response for one service: a success flag, a message and a data list whose
 * entries pair an info object with its comments. info carries the poster, price, number, times,
 * text, images, contact and coordinates, and each comment holds a nested reply list. All fields
 * come from outside except a comment's praise and status, which callers may change in place.
 */
package com.solnelor.gaibang.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class ServerDetailsBean {

    private String status;
    private boolean success;
    private String msg;
    /**
     * data is a list even for one service, so readers pick an element and must handle null or
     * empty.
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

        private InfoEntity info;
        private List<CommentEntity> comment;

        public InfoEntity getInfo() {
            return info;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        /**
         * Serializable so an info object can go into an Intent or Bundle; all its fields are
         * primitives or Strings, so nothing else must implement the interface.
         */
        public static class InfoEntity implements Serializable {

            private int id;
            private int user_id;
            private String user_img;
            private String user_name;
            private int comment_number;
            /**
             * price is a String here, unlike the double price in DemandDetailsBean, so shared code
             * cannot treat the two the same way without parsing.
             */
            private String price;
            private int number;
            private String created_at;
            private String start_time;
            private String end_time;
            private String title;
            private String content;
            /**
             * imgs is a single String, and splitting it into addresses is left to callers.
             */
            private String imgs;
            private String mobile;
            private double lat;
            /**
             * lat and lng read 0.0 when absent, the same as a real zero position.
             */
            private double lng;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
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

            public String getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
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

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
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

        public static class CommentEntity {

            private int id;
            private String user_img;
            private String user_name;
            private int praise;
            private String contents;
            private int count;
            private int status;
            /**
             * Replies here sit under list, and nothing in this class keeps count equal to its
             * size.
             */
            private List<ListEntity> list;

            /**
             * These setters let a caller change praise and status locally without refetching the
             * response.
             */
            public void setPraise(int praise) {
                this.praise = praise;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getPraise() {
                return praise;
            }

            public String getContents() {
                return contents;
            }

            public int getCount() {
                return count;
            }

            public int getStatus() {
                return status;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public static class ListEntity {

                private String user_name;
                private String contents;

                public String getUser_name() {
                    return user_name;
                }

                public String getContents() {
                    return contents;
                }
            }
        }
    }
}

/*
 * Holds the detail response for one post: a success flag, a message and a data list whose entries
 * carry the post's info, three int fields and its comments. info has the poster, coin and count
 * figures, text, coordinates, images and a link, and each comment carries a reply list. Only a
 * comment's praise and status can be changed after loading; everything else is set from outside
 * and reads as null or 0 when absent.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class InformationDetailsBean {

    private String status;
    private boolean success;
    private String msg;
    /**
     * data is a list even for one post, so readers pick an element and must handle null or empty.
     */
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

        private InfoBean info;
        /**
         * shoucang, await_time and read_status are plain ints that read 0 when the response omits
         * them.
         */
        private int shoucang;
        private int await_time;
        private int read_status;
        /**
         * Inside DataBean the name CommentBean means the nested DataBean.CommentBean below, which
         * shadows the package's top-level CommentBean; the two have different shapes, so imports
         * and qualified names must be chosen with care.
         */
        private List<CommentBean> comment;

        public InfoBean getInfo() {
            return info;
        }

        public int getShoucang() {
            return shoucang;
        }

        public int getAwait_time() {
            return await_time;
        }

        public int getRead_status() {
            return read_status;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class InfoBean {

            private int id;
            private String user_img;
            private String user_name;
            /**
             * read_coin and share_coin are Strings while the amounts and numbers beside them are
             * ints, so arithmetic on coins needs parsing first.
             */
            private String read_coin;
            private String share_coin;
            private int read_amount;
            private int read_number;
            private int share_amount;
            private int share_number;
            private int comment_number;
            private String created_at;
            private String title;
            private String content;
            private double lat;
            private double lng;
            /**
             * imgs is one String, not a list, and any splitting into single addresses happens in
             * the caller.
             */
            private String imgs;
            private String url;

            public int getId() {
                return id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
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

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getImgs() {
                return imgs;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A comment entry with its own nested reply list; praise and status have setters so a
         * caller can update them locally.
         */
        public static class CommentBean {

            private int id;
            private String user_img;
            private String user_name;
            private int praise;
            private String contents;
            private int count;
            private int status;
            /**
             * Replies sit under the key list here, where other beans call them reply_info, and
             * count is not tied to this list's size.
             */
            private List<ListBean> list;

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

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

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

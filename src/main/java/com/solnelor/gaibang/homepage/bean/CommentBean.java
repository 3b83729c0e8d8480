/*
 * Holds one comment-detail response: a success flag and message, then data.info with the
 * commenter's name and avatar, the text, counts and a list of replies. No code here assigns a
 * field, so values can only be set reflectively from outside, and unset ones read as null, 0 or
 * false. ServerCommentBean reuses this exact shape by extending it.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class CommentBean {

    private String status;
    private boolean success;
    private String msg;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * getInfo returns null when the response carried no info object, so check it before
         * reading.
         */
        private InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public static class InfoEntity {

            private String user_img;
            private String user_name;
            private String contents;
            private int reply_count;
            private int status;
            private int praise;
            /**
             * Nothing ties reply_count to the size of this list, and each entry carries only a
             * name and text.
             */
            private List<ReplyInfoEntity> reply_info;

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getContents() {
                return contents;
            }

            public int getReply_count() {
                return reply_count;
            }

            public int getStatus() {
                return status;
            }

            public int getPraise() {
                return praise;
            }

            public List<ReplyInfoEntity> getReply_info() {
                return reply_info;
            }

            public static class ReplyInfoEntity {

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

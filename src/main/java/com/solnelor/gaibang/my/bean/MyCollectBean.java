/*
 * A result wrapper holding one data object that wraps a list of entries. Callers go through
 * getData().getList(), and either level can be null.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class MyCollectBean {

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

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Many fields match InformationBean.DataEntity, but this class is not Serializable and
         * cannot be put in a Bundle as a Serializable extra.
         */
        public static class ListEntity {

            private int id;
            /**
             * One string, not a list, so splitting is up to the caller.
             */
            private String imgs;
            private String title;
            private String content;
            private int is_top;
            /**
             * Coin values are strings and the read and share amounts are ints. No relation between
             * them is enforced here.
             */
            private String read_coin;
            private int read_amount;
            private String share_coin;
            private int share_amount;
            /**
             * An int with a 0 default, the same as is_top above.
             */
            private int comment_number;

            public int getId() {
                return id;
            }

            public String getImgs() {
                return imgs;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getIs_top() {
                return is_top;
            }

            public String getRead_coin() {
                return read_coin;
            }

            public int getRead_amount() {
                return read_amount;
            }

            public String getShare_coin() {
                return share_coin;
            }

            public int getShare_amount() {
                return share_amount;
            }

            public int getComment_number() {
                return comment_number;
            }
        }
    }
}

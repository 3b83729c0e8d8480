/*
 * A result wrapper holding one data object that wraps a list of entries. Callers reach them
 * through getData().getList(), and either level can be null.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class MessageBean {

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

        public static class ListEntity {

            private int id;
            private String name;
            private String created_at;
            /**
             * A string in this entry, while id is an int.
             */
            private String status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}

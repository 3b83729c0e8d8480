/*
 * Holds a response envelope of a status string, a success flag and a message around one data
 * object. That object carries growth, level and max_growth values plus a list of entries, each
 * with an id, a type, a growth value, a memo and a creation time. Every class only stores and
 * returns values, with no validation or computed fields, and unset fields read as zero, false or
 * null.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class MyVipBean {

    private String status;
    private boolean success;
    private DataEntity data;
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {

        /**
         * growth is a double while max_growth is an int, so a ratio such as getGrowth() /
         * getMax_growth() is computed in double: 30.0 / 100 gives 0.3, and a max_growth of 0
         * yields Infinity or NaN instead of throwing.
         */
        private double growth;
        private int level;
        private int max_growth;
        /**
         * Null until setList runs; getList returns the same list object that was set.
         */
        private List<ListEntity> list;

        public void setGrowth(double growth) {
            this.growth = growth;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMax_growth(int max_growth) {
            this.max_growth = max_growth;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public double getGrowth() {
            return growth;
        }

        public int getLevel() {
            return level;
        }

        public int getMax_growth() {
            return max_growth;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private int id;
            private int type;
            /**
             * Unlike DataEntity.growth, which is a double, this per-entry growth is a String, so
             * summing entries means parsing each one and handling null.
             */
            private String growth;
            private String memo;
            /**
             * Creation time kept as an unparsed string.
             */
            private String created_at;

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setGrowth(String growth) {
                this.growth = growth;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getGrowth() {
                return growth;
            }

            public String getMemo() {
                return memo;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}

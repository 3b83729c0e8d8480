/*
 * Holds one response made of a status string, a success flag, a message and a nested data part,
 * which in turn holds user info, a message count and user level values. Each field is written and
 * read only through its plain setter and getter, with no checks or conversion.
 */
package com.solnelor.gaibang.homepage.bean;

public class MyBean {

    private String status;
    /**
     * A primitive, so it reads false until setSuccess runs; unlike status, msg and data it can
     * never be null.
     */
    private boolean success;
    /**
     * Starts null, so getData returns null until setData is called.
     */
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

    /**
     * Returns the held object itself, so changes made through it show in this bean as well.
     */
    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be created and filled without any MyBean instance.
     */
    public static class DataEntity {

        private UserInfoEntity user_info;
        /**
         * Reads 0 until its setter runs, so an unset count cannot be told apart from a real zero.
         */
        private int msg_count;
        private UserLevelEntity user_level;

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public void setUser_level(UserLevelEntity user_level) {
            this.user_level = user_level;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public UserLevelEntity getUser_level() {
            return user_level;
        }

        public static class UserInfoEntity {

            private String id;
            private String name;
            /**
             * Kept as a double, so fractional amounts are stored as binary floating point values
             * and may not be exact.
             */
            private double account;
            private int authentic_status;
            private String img;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAccount(double account) {
                this.account = account;
            }

            public void setAuthentic_status(int authentic_status) {
                this.authentic_status = authentic_status;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getAccount() {
                return account;
            }

            public int getAuthentic_status() {
                return authentic_status;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Three plain int values, each 0 until its setter runs.
         */
        public static class UserLevelEntity {

            private int level;
            private int overdraft;
            private int discount;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setOverdraft(int overdraft) {
                this.overdraft = overdraft;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getLevel() {
                return level;
            }

            public int getOverdraft() {
                return overdraft;
            }

            public int getDiscount() {
                return discount;
            }
        }
    }
}

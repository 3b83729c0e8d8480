/*
 * A result wrapper whose data holds two nested objects, user_info and user_level. Callers chain
 * getData().getUser_info() or getUser_level(), and any link in the chain can be null. status has
 * no getter.
 */
package com.solnelor.gaibang.my.bean;

public class PersonalBean {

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

        private UserInfoEntity user_info;
        private UserLevelEntity user_level;

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public UserLevelEntity getUser_level() {
            return user_level;
        }

        /**
         * Mixes strings with an int authentic_status and a double account. Missing numbers read as
         * 0.
         */
        public static class UserInfoEntity {

            private String img;
            private String name;
            /**
             * A string here, while the outer status is a separate field without a getter.
             */
            private String status;
            private int authentic_status;
            private String phone;
            /**
             * A double, unlike the string money values in BillBean, so no parsing is needed to
             * read it.
             */
            private double account;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public int getAuthentic_status() {
                return authentic_status;
            }

            public String getPhone() {
                return phone;
            }

            public double getAccount() {
                return account;
            }
        }

        /**
         * Holds a string status and two ints. overdraft here is an int, just as in
         * LoginBean.DataEntity.
         */
        public static class UserLevelEntity {

            private String status;
            /**
             * Reads 0 when missing. No range is enforced.
             */
            private int level;
            private int overdraft;

            public String getStatus() {
                return status;
            }

            public int getLevel() {
                return level;
            }

            public int getOverdraft() {
                return overdraft;
            }
        }
    }
}

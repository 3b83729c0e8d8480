/*
 * A result wrapper holding one data object, which in turn holds a list of bill entries. Callers
 * reach an entry through getData().getBill(), and either level can be null.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class BillBean {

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

        private List<BillEntity> bill;

        public List<BillEntity> getBill() {
            return bill;
        }

        /**
         * One bill row. Only type is numeric; the other fields are strings passed through as
         * given.
         */
        public static class BillEntity {

            private String memo;
            private String created_at;
            private String payee_name;
            private String account;
            private int type;
            /**
             * money is a string, so any sum or comparison needs parsing by the caller.
             */
            private String money;

            public String getMemo() {
                return memo;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPayee_name() {
                return payee_name;
            }

            public String getAccount() {
                return account;
            }

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}

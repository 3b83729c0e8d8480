/*
 * A result wrapper whose data is a list of entries, each holding two integer ids. Missing ids read
 * as 0.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class AlterPassBean {

    private String status;
    private boolean success;
    private String msg;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null if the list was never filled, so callers must check it before indexing.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int userId;
        private int codeId;

        public int getUserId() {
            return userId;
        }

        public int getCodeId() {
            return codeId;
        }
    }
}

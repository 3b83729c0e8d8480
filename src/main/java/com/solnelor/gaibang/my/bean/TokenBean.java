/*
 * Response wrapper whose data is a list of entries, each holding one token string. To read the
 * token, a caller has to pick an element such as getData().get(0), which throws on an empty list.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class TokenBean {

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

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String token;

        public String getToken() {
            return token;
        }
    }
}

/*
 * Response wrapper for a payment request. It holds a list of entries with prepay_id, appid and
 * return_msg, plus the outer success flag and message. The per-entry return_msg is separate from
 * the outer msg, so either can carry the text a caller shows.
 */
package com.solnelor.gaibang.my.bean;

import java.util.List;

public class WeiXinPayBean {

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

        private String prepay_id;
        private String appid;
        private String return_msg;

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getAppid() {
            return appid;
        }

        public String getReturn_msg() {
            return return_msg;
        }
    }
}

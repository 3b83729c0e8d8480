package com.solnelor.gaibang.solnelor.bean;

public class InformationMoBean {

    private String status;
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

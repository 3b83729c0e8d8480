package com.solnelor.gaibang.homepage.bean;

public class FuwuRobOrderBean {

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

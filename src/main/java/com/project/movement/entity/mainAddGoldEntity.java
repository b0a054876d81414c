/*
 * Holds a reply with a code, a message and a DataBean whose amount is a String rather than a
 * number, so a caller that needs arithmetic must parse it first.
 */
package com.project.movement.entity;

/**
 * Gold granted for the steps walked (requestMainAddGold).
 */
public class mainAddGoldEntity {

    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}

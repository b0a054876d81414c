/*
 * Gson target of the doubling reply: code, message and the doubled amount.
 */
package com.project.movement.entity;

/**
 * Doubled reward of a record (requestDouableMoney).
 */
public class DouableMoneyEntity {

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
        /**
         * A primitive int, so an absent amount reads as 0 rather than null.
         */
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}

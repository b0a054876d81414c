/*
 * Gson target of the red-envelope draw reply: code, message and the drawn amount.
 */
package com.project.movement.entity;

/**
 * Cash from a red-envelope draw (requestAddMoney).
 */
public class AddMoneyEntity {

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
         * A Double, so an absent amount stays null; unboxing it then throws.
         */
        private Double amount;

        public Double getAmount() {
            return amount;
        }
    }
}

/*
 * Holds a reply with a code, a message and a DataBean of a boxed id, status and type plus a
 * primitive double amount. amount reads 0.0 when absent, while the three Integer fields read null.
 */
package com.project.movement.entity;

/**
 * Phone lottery result (requestStartLotteryPhone).
 */
public class StartLotteryPhoneEntity {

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
        private Integer id;
        /**
         * status is an Integer here, unlike the int recordStatus in StartLotteryEntity.
         */
        private Integer status;
        private double amount;
        private Integer type;

        public Integer getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public Integer getType() {
            return type;
        }
    }
}
